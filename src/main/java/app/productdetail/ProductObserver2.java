/*
 * Observer for two of the product screen's streams, picked by kind. Kind 0 takes a pair of a size
 * table and an optional current size id and opens an AllSizesDialog. Any other kind takes the
 * colour list: it shows or hides the colour strip, refreshes its adapter, selects the first colour
 * and scrolls to the selection. Both paths act on the fragment given at construction.
 */
package app.productdetail;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.decoration.SelectableBindingAdapter;
import app.sizes.AllSizesDialog;
import app.util.ViewModelScopeKt;
import com.melrovio.il.screens.product.SizesTable;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ProductObserver2 implements Observer {
    // Selects which of the fragment's LiveData streams this observer handles.
    public final int kind;
    public final ProductDetailFragment fragment;

    public ProductObserver2(ProductDetailFragment fragment, int i2) {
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
                AllSizesDialog.Companion companion2 = AllSizesDialog.Companion;
                SizesTable sizeTable = (SizesTable) pair.getFirst();
                Integer num = (Integer) pair.getSecond();
                Objects.requireNonNull(companion2);
                Intrinsics.checkNotNullParameter(sizeTable, "sizeTable");
                Bundle bundle = new Bundle();
                bundle.putParcelable("size_table", sizeTable);
                // A null id leaves current_size_id out of the bundle entirely, rather than storing
                // a placeholder value.
                if (num != null) {
                    bundle.putInt("current_size_id", num.intValue());
                }
                AllSizesDialog dialog = new AllSizesDialog();
                dialog.setArguments(bundle);
                ViewModelScopeKt.showDialog(this$0, dialog, "SizeTableFragment");
                return;
            default:
                ProductDetailFragment this$02 = this.fragment;
                List list = (List) obj;
                ProductDetailFragment.Companion companion3 = ProductDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                View rvColors = this$02.getBinding12().rvColors;
                Intrinsics.checkNotNullExpressionValue(rvColors, "binding.rvColors");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // The colour strip is VISIBLE only for a non-empty list and GONE otherwise.
                rvColors.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                // If colorsAdapter is still null, the strip's visibility is updated but the list
                // itself is dropped.
                SelectableBindingAdapter adapter = this$02.colorsAdapter;
                if (adapter != null) {
                    // Items are replaced before selecting, so selectItem looks up the first
                    // element of the new list. On an empty list nothing is selected here.
                    adapter.setItems(list);
                    if (!list.isEmpty()) {
                        adapter.selectItem(kotlin.collections.CollectionsKt.first(list));
                    }
                    // A selectedPosition of -1 counts as no selection and skips the scroll.
                    // Otherwise the strip scrolls so the selected colour is in view.
                    if (adapter.selectedPosition != -1) {
                        this$02.getBinding12().rvColors.scrollToPosition(adapter.selectedPosition);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
