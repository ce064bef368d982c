package app.productdetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block that switches the product card to another colour, as a coroutine body to launch in
 * the view model's scope (see changeColorCoroutine, which does the switch).
 */
public final class ChangeColorCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CatalogViewModel viewModel;
    public final ProductColor color;

    public ChangeColorCoroutine(CatalogViewModel viewModel, ProductColor color, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.color = color;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        ChangeColorCoroutineKt.changeColorCoroutine((ProductDetailViewModel) viewModel, color);
        return Unit.INSTANCE;
    }
}
