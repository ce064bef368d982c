package app.product;

import com.melrovio.il.screens.productlist.Color;

import z8.j_2;
import z8.l_2;

/**
 * Shared, stateless mapper. It returns the color's name as is, which may be null.
 */
public final class ColorLabelMapper extends l_2 implements y8.l_2 {
    public static final ColorLabelMapper INSTANCE = new ColorLabelMapper();

    public ColorLabelMapper() {
        super(1);
    }

    @Override
    public final Object J(Object obj) {
        Color color = (Color) obj;
        j_2.d(color, "it");
        return color.name;
    }
}
