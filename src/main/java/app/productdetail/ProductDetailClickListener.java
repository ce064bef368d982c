/*
 * Click listener for the product detail screen: kind 0 forwards to the view model's onShareClick,
 * and any other kind publishes the seller's legal info through the view model's
 * sellerLegalInfoEvent.
 */
package app.productdetail;

import android.view.View;

import com.melrovio.il.screens.product.SellerLegalInfo;

import app.product.ProductViewData;

import app.checkout.DataState;
import app.checkout.Sentinel;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailClickListener implements View.OnClickListener {
  public final ProductDetailFragment owner;
  public final int kind;
  public ProductDetailClickListener(ProductDetailFragment f, int kind) {
    super();
    this.kind = kind;
    this.owner = f;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        ProductDetailFragment f = owner;
        ProductDetailFragment.Companion companion = ProductDetailFragment.companion;
        Intrinsics.checkNotNullParameter(f, "this$0");
        f.getViewModel().onShareClick();
        break;
      default:
        f = owner;
        Sentinel<ProductViewData> legalInfoData;
        companion = ProductDetailFragment.companion;
        Intrinsics.checkNotNullParameter(f, "this$0");
        ProductDetailViewModel vm = f.getViewModel();
        // Only a loaded DataState.Data value whose sellerLegalInfo is not null sets the event.
        legalInfoData = vm.productData.getValue();
        // A null value, any other state, or a missing sellerLegalInfo makes the click do nothing.
        if (legalInfoData != null) {
          if (legalInfoData instanceof DataState.Data) {
            SellerLegalInfo legalInfo = ((ProductViewData)((DataState.Data)legalInfoData).value).sellerLegalInfo;
            if (legalInfo != null) {
              vm.sellerLegalInfoEvent.setValue(legalInfo);
            }
          }
        }
    }

  }
}
