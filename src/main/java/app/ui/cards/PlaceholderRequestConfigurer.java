/*
 * Stateless request configuration, shared through INSTANCE, that only sets the placeholder photo;
 * unlike PhotoRequestConfigurer, it sets no error drawable or listener.
 */
package app.ui.cards;

import com.melrovio.il.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderRequestConfigurer extends Lambda<Unit> implements Function1<coil.request.ImageRequest.Builder, Unit> {
    public static final PlaceholderRequestConfigurer INSTANCE = new PlaceholderRequestConfigurer();

    @Override
    public final Unit invoke(coil.request.ImageRequest.Builder builder) {
        builder.placeholder(R.drawable.placeholder_photo);
        return Unit.INSTANCE;
    }

    public PlaceholderRequestConfigurer() {
        super(1);
    }
}
