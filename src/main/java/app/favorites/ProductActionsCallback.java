/*
 * Handles product-row events on the favorites screen by handing them to the fragment's view model,
 * which is read from the fragment on each event. Opening a product navigates through the view
 * model's router, and tapping a photo opens a full-screen viewer. The cart button adds the product
 * directly or queues it, and the favorite button starts removal in the background.
 */
package app.favorites;

import android.widget.ImageView;

import com.melrovio.il.screens.productlist.Product;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.images.PhotoViewer;
import com.github.terrakok.cicerone.Router;
import app.navigation.ProductDirections;
import app.favorites.FavoriteRequest;

import kotlin.reflect.KProperty;

import kotlin.Pair;

import productlist.ProductAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ProductActionsCallback implements ProductAdapter.ProductListener {
    public final FavoritesFragment fragment;
    public final ProductAdapter adapter;

    public ProductActionsCallback(FavoritesFragment favoritesFragment, ProductAdapter adapter) {
        this.fragment = favoritesFragment;
        this.adapter = adapter;
    }

    @Override
    public final void onRetryClick() {
    }

    @Override
    public final void onProductClick(Product product, int position) {
        Intrinsics.checkNotNullParameter(product, "product");
        FavoritesFragment this$0 = this.fragment;
        KProperty<Object>[] delegatedProperties = FavoritesFragment.delegatedProperties;
        FavoritesViewModel viewModel = this$0.getViewModel();
        Router router = viewModel.router;
        FavoriteRequest toCartItem = viewModel.toCartItem(product);
        // The directions carry both the product and the cart request derived from it.
        ProductDirections directions = new ProductDirections(product, toCartItem, 0);
        router.navigateTo(FragmentScreen.Companion.invoke(null, true, directions));
    }

    @Override
    public final void onPhotoClick(ImageView imageView, String photoUrl, Product product, int position) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(photoUrl, "url");
        Intrinsics.checkNotNullParameter(product, "product");
        // requireActivity throws if the fragment is detached. The ProductClickAction passed along
        // reopens the product through the adapter's current listener.
        new PhotoViewer().open(this.fragment.requireActivity(), imageView, photoUrl, new ProductClickAction(this.adapter, product, position));
    }

    @Override
    public final void onCartClick(Product product, int position) {
        FavoritesFragment this$0 = this.fragment;
        KProperty<Object>[] delegatedProperties = FavoritesFragment.delegatedProperties;
        FavoritesViewModel viewModel = this$0.getViewModel();
        FavoriteRequest cartRequest = viewModel.toCartItem(product);
        // Only a single size with an empty name is added directly. Any other size list, for
        // example one size named M or two sizes, posts the product and its request to
        // pendingAdditions instead.
        if (product.sizes.size() == 1 && product.sizes.get(0).name.length() == 0) {
            viewModel.addProductToCart(product, product.sizes.get(0), cartRequest);
        } else {
            viewModel.pendingAdditions.setValue(new Pair<>(product, cartRequest));
        }
    }

    @Override
    public final void onFavoriteClick(Product product, int position) {
        FavoritesFragment this$0 = this.fragment;
        KProperty<Object>[] delegatedProperties = FavoritesFragment.delegatedProperties;
        FavoritesViewModel viewModel = this$0.getViewModel();
        // Runs on the IO dispatcher in the view model's scope, so the removal is cancelled if the
        // view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchersProvider.io(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveFromFavoritesAction(viewModel, position, product, null));
    }
}
