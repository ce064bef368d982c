package app.productdetail;

import app.util.ViewModelScopeKt;

public final class LaunchInViewModelLambda extends z8.l_2 implements y8.l_2 {
    public final ProductDetailFragment fragment;

    public LaunchInViewModelLambda(ProductDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object J(Object obj) {
        ProductColor it = (ProductColor) obj;
        z8.j_2.d(it, "it");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        CatalogViewModel viewModel = this$0.getViewModel();
        // Starts ChangeColorCoroutine in the view model's scope. The callback returns at once
        // without waiting for it.
        u0.a_2.h(ViewModelScopeKt.getViewModelScope(viewModel), null, 0, new ChangeColorCoroutine(viewModel, it, null), 3);
        return n8.u_2.a;
    }
}
