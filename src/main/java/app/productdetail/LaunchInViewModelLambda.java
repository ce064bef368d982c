/*
 * Colour-pick callback that starts a ChangeColorCoroutine for the chosen ProductColor in the view
 * model's coroutine scope and returns without waiting for it.
 */
package app.productdetail;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchInViewModelLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductDetailFragment fragment;

    public LaunchInViewModelLambda(ProductDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ProductColor it = (ProductColor) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        CatalogViewModel viewModel = this$0.getViewModel();
        // viewModelScope ties the coroutine to the view model's lifetime, so it is cancelled when
        // the view model is cleared, not when this fragment's view is destroyed.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChangeColorCoroutine(viewModel, it, null));
        return kotlin.Unit.INSTANCE;
    }
}
