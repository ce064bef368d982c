package app.maps.filler;

import com.yandex.mapkit.geometry.Point;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares operations by minScreenGap between the reference point and each operation's point. Gaps
 * are boxed Doubles compared through compareValues.
 */
public final class DistanceComparator<T> implements Comparator {
    public final MapFiller mapFiller;
    public final Point point;

    public DistanceComparator(MapFiller mapFiller, Point point) {
        this.mapFiller = mapFiller;
        this.point = point;
    }

    @Override
    public final int compare(Object first, Object second) {
        MapFiller mapFiller = this.mapFiller;
        // The filler's projection is read on every comparison. It must stay unchanged during a
        // sort, or the ordering can be inconsistent.
        Double gapA = mapFiller.minScreenGap(mapFiller.projection, this.point, ((MapFiller.Operation) first).getPoint());
        MapFiller mapFiller2 = this.mapFiller;
        return ComparisonsKt.compareValues(gapA, mapFiller2.minScreenGap(mapFiller2.projection, this.point, ((MapFiller.Operation) second).getPoint()));
    }
}
