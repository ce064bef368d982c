/*
 * Copies a multiple-choice row's checkbox state into its MultipleItem. It then reports the item to
 * the adapter's listener, when one was given, with the multi-select flag true.
 */
package filter2;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class MultipleItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EnterCodeViewModel.MultipleItem model;
    public final FilterAdapter.OnFilterItemCheckedListener listener;

    public MultipleItemCheckListener(EnterCodeViewModel.MultipleItem multipleItem, FilterAdapter.OnFilterItemCheckedListener listener) {
        this.model = multipleItem;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EnterCodeViewModel.MultipleItem multipleItem = this.model;
        FilterAdapter.OnFilterItemCheckedListener listener = this.listener;
        Intrinsics.checkNotNullParameter(multipleItem, "$model");
        // The model changes even when no listener is set, so the state survives rebinding, which
        // reads item.checked.
        multipleItem.checked = isChecked;
        if (listener != null) {
            listener.onItemChecked(multipleItem, true);
        }
    }
}
