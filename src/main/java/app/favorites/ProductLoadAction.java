/*
 * No-argument action that adds its captured product to favorites. When invoked, it fetches the
 * fragment's view model and launches AddToFavoritesAction in the view model's scope on the main
 * dispatcher, returning before that work finishes.
 */
package app.favorites;

import com.melrovio.il.screens.productlist.Product;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
        // The position is the one captured at construction and is passed on unchanged, even if the
        // list has changed since.
        int position = this.position;
        Intrinsics.checkNotNullParameter(product, "product");
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchersProvider.main(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AddToFavoritesAction(viewModel, product, position, null));
        return Unit.INSTANCE;
    }
}
