/*
 * Click callback for the similar-products list: given the tapped item and its position, it opens a
 * new product screen for that item's product through the view model's router. The screen carries a
 * FavoriteRequest of type SIMILAR that includes the position.
 */
package app.productdetail;

import app.delivery.ProductFragmentFactory;
import app.favorites.FavoriteRequest;
import app.favorites.UrlType;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.melrovio.il.screens.productlist.Product;
import productlist.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class SimilarProductClickLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ProductDetailFragment fragment;

    public SimilarProductClickLambda(ProductDetailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListItem.ProductModel item = (ListItem.ProductModel) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(item, "item");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        CatalogViewModel viewModel = this$0.getViewModel();
        Product product = item.product;
        Intrinsics.checkNotNullParameter(product, "product");
        // The tapped position becomes the FavoriteRequest's second argument. Cicerone's navigateTo
        // adds the new screen on top of the current one rather than replacing it.
        viewModel.router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ProductFragmentFactory(product, new FavoriteRequest(UrlType.SIMILAR, intValue, 6), 0)));
        return kotlin.Unit.INSTANCE;
    }
}
