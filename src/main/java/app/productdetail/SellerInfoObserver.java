/*
 * Observer for two dialog-opening streams, picked by kind. Kind 0 takes a SellerLegalInfo and
 * shows it in a SellerInfoFragment dialog. Any other kind takes a ProductViewData and shows a
 * non-cancelable age-confirmation prompt before anything else happens with that product.
 */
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
import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(productDetailFragment, "this$0");
                SellerInfoFragment.Companion companion2 = SellerInfoFragment.Companion;
                // The emitted info must be non-null; the Kotlin check throws before any dialog is
                // built.
                Intrinsics.checkNotNullExpressionValue(sellerLegalInfo, "it");
                Objects.requireNonNull(companion2);
                SellerInfoFragment sellerInfoFragment = new SellerInfoFragment();
                Bundle bundle = new Bundle();
                // Passing the info as a Parcelable fragment argument lets the dialog get it back
                // when the system recreates it.
                bundle.putParcelable("arg_seller_info", sellerLegalInfo);
                sellerInfoFragment.setArguments(bundle);
                ViewModelScopeKt.showDialog(productDetailFragment, sellerInfoFragment, "SellerInfoDialog");
                return;
            default:
                androidx.fragment.app.Fragment host = this.fragment;
                ProductViewData productViewData = (ProductViewData) obj;
                ProductDetailFragment.Companion companion3 = ProductDetailFragment.Companion;
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(host.requireContext());
                builder.setTitle(R.string.confirmAge);
                builder.setMessage(R.string.adultCategoryMessage);
                // The confirm button's listener receives the host fragment and the product data
                // the prompt was raised for; cancel gets a ReloadClickListener with the host.
                builder.setPositiveButton(R.string.imAdult, new DialogClickListener(host, productViewData, 1));
                builder.setNegativeButton(android.R.string.cancel, new ReloadClickListener(host, 1));
                // Non-cancelable, so neither back nor a tap outside dismisses it; the user has to
                // press one of the two buttons.
                builder.setCancelable(false);
                builder.show();
                return;
        }
    }
}
