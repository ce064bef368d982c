/*
 * Gives each listed city one fixed Coordinates value, set once in its constant's constructor. The
 * two coordinate accessors return that same stored object. toPoint hands the conversion to a
 * map-library Point over to Coordinates itself.
 */
package app.checkout;

import com.melrovio.il.data.Coordinates;

public enum City {
    Tashkent(new Coordinates(41.308200, 69.259800)),
    Bishkek(new Coordinates(42.863755, 74.583762)),
    Yerevan(new Coordinates(40.173047, 44.509508)),
    Minsk(new Coordinates(53.904800, 27.553799)),
    Nicosia(new Coordinates(35.181760, 33.371824)),
    Tallinn(new Coordinates(59.438641, 24.744418)),
    Paris(new Coordinates(48.867931, 2.335503)),
    Berlin(new Coordinates(52.521387, 13.403613)),
    Rome(new Coordinates(41.903407, 12.494111)),
    NurSultan(new Coordinates(51.166380, 71.438530)),
    Jerusalem(new Coordinates(31.765072, 35.205570)),
    Riga(new Coordinates(56.953234, 24.123816)),
    Vilnius(new Coordinates(54.685027, 25.270024)),
    Chisinau(new Coordinates(47.022380, 28.850880)),
    Warsaw(new Coordinates(52.229939, 20.990945)),
    Moscow(new Coordinates(55.753747, 37.624204)),
    Bratislava(new Coordinates(48.146641, 17.112054)),
    Madrid(new Coordinates(40.416633, -3.700137)),
    Ankara(new Coordinates(39.934100, 32.857002)),
    Washington(new Coordinates(38.900347, -77.033632)),
    Dubai(new Coordinates(25.185705, 55.291227)),
    London(new Coordinates(51.507221, -0.126494));

    private final Coordinates coordinates;
    City(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public final Coordinates getCoordinates() {
        return coordinates;
    }

    public final Coordinates coordinates() {
        return coordinates;
    }

    /**
     * The result depends only on Coordinates.toPoint; this enum adds no conversion of its own.
     */
    public final com.yandex.mapkit.geometry.Point toPoint() {
        return coordinates.toPoint();
    }
}
