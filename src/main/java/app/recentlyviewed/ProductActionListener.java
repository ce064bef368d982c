/*
 * Routes taps on product cells in the recently viewed screen to navigation, a photo viewer, the
 * cart flow or a favorites coroutine. Each handler gets the fragment's view model. Where a
 * position matters, it builds a request from it with buildLastSeenTail before acting. Retry taps
 * are ignored.
 */
package app.recentlyviewed;

import android.widget.ImageView;

import com.melrovio.il.screens.productlist.Product;

import app.delivery.ProductFragmentFactory;
import kotlin.Pair;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.images.PhotoViewer;
import productlist.ProductAdapter;
import app.favorites.FavoriteRequest;
import androidx.lifecycle.ViewModelKt;

public final class ProductActionListener implements ProductAdapter.ProductListener {
    public final ProductAdapter adapter;
    public final RecentlyViewedFragment fragment;

    public ProductActionListener(RecentlyViewedFragment fragment, ProductAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onRetryClick() {
    }

    @Override
    public final void onProductClick(Product product, int position) {
        RecentlyViewedFragment.Companion companion = RecentlyViewedFragment.Companion;
        RecentlyViewedViewModel viewModel = this.fragment.getViewModel();
        // Pushes a product screen onto the router with the tapped product and the request built
        // from its position.
        viewModel.router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ProductFragmentFactory(product, viewModel.buildLastSeenTail(position), 0)));
    }

    @Override
    public final void onPhotoClick(ImageView imageView, String url, Product product, int position) {
        // A tap inside the photo viewer reaches the adapter's listener as a product click through
        // ProductClickLambda.
        new PhotoViewer().show(this.fragment.requireActivity(), imageView, url, new ProductClickLambda(this.adapter, product, position));
    }

    @Override
    public final void onCartClick(Product product, int position) {
        RecentlyViewedFragment.Companion companion = RecentlyViewedFragment.Companion;
        RecentlyViewedViewModel viewModel = this.fragment.getViewModel();
        FavoriteRequest request = viewModel.buildLastSeenTail(position);
        // A product with a single unnamed size goes straight to the cart; otherwise a size has to be chosen.
        if (product.sizes.size() != 1 || (kotlin.collections.CollectionsKt.first(product.sizes).name.length() != 0)) {
            // This branch also covers an empty size list, because the count check fails before
            // first() could throw. It also covers several sizes and a single named size.
            viewModel.addedProduct.setValue(new Pair<>(product, request));
        } else {
            viewModel.addProductToCart(product, kotlin.collections.CollectionsKt.first(product.sizes), request);
        }
    }

    @Override
    public final void onFavoriteClick(Product product, int position) {
        RecentlyViewedFragment.Companion companion = RecentlyViewedFragment.Companion;
        RecentlyViewedViewModel viewModel = this.fragment.getViewModel();
        // Adding to favorites runs in the view model's coroutine scope, so the work is tied to the
        // view model and not to the fragment.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddToFavoritesAction(viewModel, product, position, null));
    }
}
