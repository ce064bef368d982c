package app.product;

import com.melrovio.il.screens.productlist.Color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared, stateless mapper. It returns the color's name as is, which may be null.
 */
public final class ColorLabelMapper extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ColorLabelMapper INSTANCE = new ColorLabelMapper();

    public ColorLabelMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Color color = (Color) obj;
        Intrinsics.checkNotNullParameter(color, "it");
        return color.getName();
    }

    /** The colour's label as the API names it: its name, which may be null. */
    public static String toApiLabel(Color color) {
        return (String) INSTANCE.invoke(color);
    }
}
