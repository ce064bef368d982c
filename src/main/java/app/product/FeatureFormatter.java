/*
 * Formats a product feature as display text: its name, followed by a space, the value and a
 * percent sign when the value is non-empty. The class holds no state; formatFeature runs the
 * shared INSTANCE, which also serves as a one-argument function.
 */
package app.product;

import com.melrovio.il.screens.product.Feature;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeatureFormatter extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final FeatureFormatter INSTANCE = new FeatureFormatter();

    public FeatureFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Feature feature = (Feature) obj;
        Intrinsics.checkNotNullParameter(feature, "it");
        StringBuilder stringBuilder = new StringBuilder(feature.name);
        String value = feature.value;
        // A null or empty value leaves just the name, so name "Cotton" with no value gives
        // "Cotton".
        if (!(value == null || value.length() == 0)) {
            stringBuilder.append(" ").append(feature.value).append("%");
        }
        String sb = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(it.name).apply {\n                    if (it.value.isNullOrEmpty().not()) append(\" \").append(it.value).append(\"%\")\n                }.toString()");
        return sb;
    }

    /** The feature's display text, e.g. "Cotton 80%". */
    public static String formatFeature(Feature feature) {
        return (String) INSTANCE.invoke(feature);
    }
}
