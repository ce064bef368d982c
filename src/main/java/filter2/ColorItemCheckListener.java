/*
 * Copies a color row's checkbox state into its ColorItem. It then reports the item to the
 * adapter's listener, when one was given, with the multi-select flag true, the same value that
 * multiple-choice rows send.
 */
package filter2;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ColorItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EnterCodeViewModel.ColorItem model;
    public final FilterAdapter.OnFilterItemCheckedListener listener;

    public ColorItemCheckListener(EnterCodeViewModel.ColorItem colorItem, FilterAdapter.OnFilterItemCheckedListener listener) {
        this.model = colorItem;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EnterCodeViewModel.ColorItem colorItem = this.model;
        FilterAdapter.OnFilterItemCheckedListener listener = this.listener;
        Intrinsics.checkNotNullParameter(colorItem, "$model");
        // The model is updated before the listener runs, so the listener sees the new state.
        colorItem.checked = isChecked;
        if (listener != null) {
            listener.onItemChecked(colorItem, true);
        }
    }
}
