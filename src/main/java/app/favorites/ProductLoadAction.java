package app.favorites;

import com.melrovio.il.screens.productlist.Product;

import f9.KProperty;

import n8.Unit;

import y8.Function0;

import z8.Intrinsics;
import z8.Lambda;

/**
 * Deferred add-to-favorites for one product and position. The view model is looked up when it
 * runs, not when it is created.
 */
public final class ProductLoadAction extends Lambda implements Function0 {
    public final FavoritesFragment fragment;
    public final Product product;
    public final int position;

    public ProductLoadAction(FavoritesFragment fragment, Product product, int position) {
        super(0);
        this.fragment = fragment;
        this.product = product;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        FavoritesFragment fragment = this.fragment;
        KProperty<Object>[] delegatedProperties = FavoritesFragment.delegatedProperties;
        FavoritesViewModel viewModel = fragment.getViewModel();
        Product product = this.product;
        int position = this.position;
        Intrinsics.d(product, "product");
        // AddToFavoritesAction is started on the main dispatcher, unlike removal, which uses io.
        u0.a_2.h(c.c_2.l(viewModel), viewModel.dispatchersProvider.main(), 0, new AddToFavoritesAction(viewModel, product, position, null), 2);
        return Unit.a;
    }
}
