package app.productdetail;

import app.delivery.ProductFragmentFactory;
import app.favorite.FavoriteRequest;
import app.favorite.UrlType;
import app.navigation.Action;
import com.melrovio.il.screens.productlist.Product;
import productlist.ListItem;

public final class SimilarProductClickLambda extends z8.l_2 implements y8.p_2 {
    public final ProductDetailFragment fragment;

    public SimilarProductClickLambda(ProductDetailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object G(Object obj, Object obj2) {
        ListItem.ProductItem item = (ListItem.ProductItem) obj;
        int intValue = ((Number) obj2).intValue();
        z8.j_2.d(item, "item");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        CatalogViewModel viewModel = this$0.getViewModel();
        Product product = item.product;
        z8.j_2.d(product, "product");
        // Opens the tapped product. The FavoriteRequest records the similar-products origin
        // (UrlType.SIMILAR) and the tapped position.
        viewModel.router.navigate(new Action(null, new ProductFragmentFactory(product, new FavoriteRequest(UrlType.SIMILAR, intValue, 6), 0), true));
        return n8.u_2.a;
    }
}
