/*
 * Copies a single-choice row's radio button state into its SingleItem and reports the item to the
 * adapter's listener, when one was given. It passes multiSelect false, unlike the multiple-choice
 * and color listeners, which pass true.
 */
package filter2;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class SingleItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EnterCodeViewModel.SingleItem model;
    public final FilterAdapter.OnFilterItemCheckedListener listener;

    public SingleItemCheckListener(EnterCodeViewModel.SingleItem singleItem, FilterAdapter.OnFilterItemCheckedListener listener) {
        this.model = singleItem;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EnterCodeViewModel.SingleItem singleItem = this.model;
        FilterAdapter.OnFilterItemCheckedListener listener = this.listener;
        Intrinsics.checkNotNullParameter(singleItem, "$model");
        // Checking and unchecking are both stored and reported.
        singleItem.checked = isChecked;
        if (listener != null) {
            listener.onItemChecked(singleItem, false);
        }
    }
}
