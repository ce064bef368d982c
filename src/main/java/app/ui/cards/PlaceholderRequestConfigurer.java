package app.ui.cards;

import com.melrovio.il.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared, stateless configurer. It only sets the placeholder drawable, so it can be
 * reused for every request.
 */
public final class PlaceholderRequestConfigurer extends Lambda implements Function1<x1.i_2.a_2, Unit> {
    public static final PlaceholderRequestConfigurer INSTANCE = new PlaceholderRequestConfigurer();

    @Override
    public final Unit invoke(x1.i_2.a_2 builder) {
        builder.b(R.drawable.placeholder_photo);
        return Unit.INSTANCE;
    }

    public PlaceholderRequestConfigurer() {
        super(1);
    }
}
