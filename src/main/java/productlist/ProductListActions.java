/*
 * Implements the product adapter's listener by routing list taps to the fragment's view model.
 * Cart, favorite and product clicks resolve a position-based FavoriteRequest through tailForPage.
 * Photo clicks open a full-screen viewer that can lead back to a product click. Retry switches the
 * footer to a loader and reloads the current category.
 */
package productlist;

import android.widget.ImageView;

import com.melrovio.il.screens.categories.Category;
import com.melrovio.il.screens.productlist.Product;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.images.PhotoViewer;
import app.favorites.FavoriteRequest;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProductListActions implements ProductAdapter.ProductListener {
    public final ProductListFragment fragment;
    public final ProductAdapter adapter;

    public ProductListActions(ProductListFragment productListFragment, ProductAdapter productAdapter) {
        this.fragment = productListFragment;
        this.adapter = productAdapter;
    }

    @Override
    public final void onCartClick(Product product, int position) {
        ProductListViewModel viewModel = this.fragment.getViewModel();
        FavoriteRequest tailForPage = viewModel.tailForPage(position);
        // A product with exactly one size whose name is empty is added to the cart directly. Any
        // other product, including one with two sizes or a single named size, is posted to
        // productClicks with its request instead.
        if (product.sizes.size() == 1 && product.sizes.get(0).name.length() == 0) {
            viewModel.addItemToCart(product, product.sizes.get(0), tailForPage);
        } else {
            viewModel.productClicks.setValue(new Pair(product, tailForPage));
        }
    }

    @Override
    public final void onFavoriteClick(Product product, int position) {
        ProductListViewModel viewModel = this.fragment.getViewModel();
        // The argument order differs from this interface's own method.
        viewModel.onFavoriteClick(position, product);
    }

    @Override
    public final void onPhotoClick(ImageView imageView, String str, Product product, int position) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(product, "product");
        // Tapping the photo in the viewer goes through ImageClickLambda, which calls
        // onProductClick with the same product and position.
        new PhotoViewer().show(this.fragment.requireActivity(), imageView, str, new ImageClickLambda(this.adapter, product, position));
    }

    @Override
    public final void onProductClick(Product product, int position) {
        Intrinsics.checkNotNullParameter(product, "product");
        ProductListViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        FavoriteRequest tailForPage = viewModel.tailForPage(position);
        // Only an explicit TRUE flag counts as adult, so a null isAdult opens the product
        // directly. Adult products are routed through productUpdates until preferences record the
        // user as adult.
        if (Intrinsics.areEqual(product.isAdult, Boolean.TRUE) && !viewModel.getProductListInteractor().getAppPreferences2().isAdult()) {
            viewModel.productUpdates.setValue(new Pair(product, tailForPage));
        } else {
            viewModel.openProduct(product, tailForPage);
        }
    }

    @Override
    public final void onRetryClick() {
        ProductListFragment productListFragment = this.fragment;
        ProductListFragment.Companion companion = ProductListFragment.Companion;
        // Shows the loader footer before the reload starts, so the failed page's retry footer is
        // replaced at once.
        productListFragment.getAdapter().setFooterType(FooterType.LOADER);
        ProductListViewModel viewModel = this.fragment.getViewModel();
        // Sets loading before calling loadCategory, with false, false as the flags instead of the
        // filter path's true, true.
        viewModel.loading = true;
        Category category = viewModel.category;
        viewModel.loadCategory(category, false, false, category.shardKey == null && category.query == null);
    }
}
