/*
 * Click listener for the product detail screen whose kind picks the action: kind 0 opens a
 * category screen for the current product's brand, and any other kind makes the view model load
 * the product again through loadProduct(true).
 */
package app.productdetail;

import android.view.View;

import com.melrovio.il.screens.categories.Category;
import com.melrovio.il.screens.productlist.Product;

import app.delivery.CategoryFragmentFactory;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;
import kotlin.jvm.internal.Intrinsics;

public final class BrandClickListener implements View.OnClickListener {
  public final ProductDetailFragment owner;

  public final int kind;

  public BrandClickListener(ProductDetailFragment f, int kind) {
    super();
    this.kind = kind;
    owner = f;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        ProductDetailFragment f = owner;
        ProductDetailFragment.Companion companion = ProductDetailFragment.companion;
        Intrinsics.checkNotNullParameter(f, "this$0");
        ProductDetailViewModel viewModel = f.getViewModel();
        Product product = viewModel.product;
        // Until the view model holds a product, a kind 0 click does nothing.
        if (product != null) {
          com.github.terrakok.cicerone.Router router = viewModel.router;
          // Only the brand is filled in on the Category; the request is tagged
          // UrlType.BRAND_BUTTON, and the resulting factory is wrapped in a FragmentScreen and
          // pushed with navigateTo on the view model's router.
          Category category = new Category(null, product.brand, null, null, 0, null, null);
          FavoriteRequest request = new FavoriteRequest(UrlType.BRAND_BUTTON, 0, 14);
          CategoryFragmentFactory factory = new CategoryFragmentFactory(category, request, true);
          router.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, factory));
        }
        break;
      default:
        f = owner;
        companion = ProductDetailFragment.companion;
        Intrinsics.checkNotNullParameter(f, "this$0");
        f.getViewModel().loadProduct(true);
    }

  }
}
