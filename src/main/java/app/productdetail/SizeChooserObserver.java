/*
 * Observer for two streams, picked by kind. Kind 0 takes a pair of ProductViewData and
 * FavoriteRequest and opens the size chooser bottom sheet for that product. Any other kind takes a
 * pair of texts and writes them into the sale and price labels.
 */
package app.productdetail;

import androidx.lifecycle.Observer;

import app.favorites.FavoriteRequest;
import app.product.ProductViewData;
import app.util.ViewModelScopeKt;
import ui.sizechooser.SizeChooserFragment;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SizeChooserObserver implements Observer {
    public final int kind;
    public final ProductDetailFragment fragment;

    public SizeChooserObserver(ProductDetailFragment fragment, int i2) {
        this.kind = i2;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ProductDetailFragment this$0 = this.fragment;
                kotlin.Pair pair = (kotlin.Pair) obj;
                ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
                Objects.requireNonNull(this$0);
                ProductViewData productViewData = (ProductViewData) pair.getFirst();
                FavoriteRequest favoriteRequest = (FavoriteRequest) pair.getSecond();
                // displaySizes is copied into a fresh ArrayList, so the sheet gets its own list
                // instead of the view data's.
                ViewModelScopeKt.showDialog(this$0, SizeChooserFragment.Companion.newInstance(productViewData.product, new ArrayList<>(productViewData.displaySizes), favoriteRequest), "SizeChooserBottomSheet");
                return;
            default:
                ProductDetailFragment this$02 = this.fragment;
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                ProductDetailFragment.Companion companion3 = ProductDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The first element goes to tvSale and the second to tvPrice. A null text clears
                // that label.
                this$02.getBinding12().tvSale.setText((CharSequence) pair2.getFirst());
                this$02.getBinding12().tvPrice.setText((CharSequence) pair2.getSecond());
                return;
        }
    }
}
