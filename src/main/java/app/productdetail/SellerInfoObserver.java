package app.productdetail;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.product.ProductViewData;
import app.main2.DialogClickListener;
import app.main2.ReloadClickListener;
import app.util.ViewModelScopeKt;
import com.melrovio.il.R;
import com.melrovio.il.screens.product.SellerLegalInfo;

import java.util.Objects;

/**
 * kind 0 opens the seller legal-info sheet. Any other value shows the age-confirmation dialog for
 * the emitted product.
 */
public final class SellerInfoObserver implements Observer {
    public final int kind;
    public final ProductDetailFragment fragment;

    public SellerInfoObserver(ProductDetailFragment fragment, int i2) {
        this.kind = i2;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ProductDetailFragment productDetailFragment = this.fragment;
                SellerLegalInfo sellerLegalInfo = (SellerLegalInfo) obj;
                ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
                z8.j_2.d(productDetailFragment, "this$0");
                SellerInfoFragment.Companion companion2 = SellerInfoFragment.Companion;
                z8.j_2.c(sellerLegalInfo, "it");
                Objects.requireNonNull(companion2);
                SellerInfoFragment sellerInfoFragment = new SellerInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("arg_seller_info", sellerLegalInfo);
                sellerInfoFragment.w0(bundle);
                ViewModelScopeKt.showDialog(productDetailFragment, sellerInfoFragment, "SellerInfoDialog");
                return;
            default:
                androidx.fragment.app.m host = this.fragment;
                ProductViewData productViewData = (ProductViewData) obj;
                ProductDetailFragment.Companion companion3 = ProductDetailFragment.Companion;
                z3.b_2 builder = new z3.b_2(host.q0());
                builder.g(R.string.confirmAge);
                builder.c(R.string.adultCategoryMessage);
                // The confirm handler gets the product so it can act on it. The cancel handler
                // only gets the host.
                builder.e(R.string.imAdult, new DialogClickListener(host, productViewData, 1));
                builder.d(android.R.string.cancel, new ReloadClickListener(host, 1));
                builder.a.m = false;
                builder.b();
                return;
        }
    }
}
