/*
 * Passes a Chip's checked-state changes to two listeners, in order. First the internal group
 * listener, whose CheckableGroup records the check or uncheck and announces the new state only
 * when something changed. Then the public OnCheckedChangeListener set on the chip. Both listeners
 * are read from the chip on every call, so listeners attached after construction are still
 * reached.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Chip chip = this.chip;
        // When the chip has no internal listener, the group step is skipped and only the public
        // listener runs.
        com.google.android.material.internal.MaterialCheckable.OnCheckedChangeListener<Chip> internalListener = chip.onCheckedChangeListenerInternal;
        if (internalListener != null) {
            e4.a_2 groupListener = (e4.a_2) (Object) internalListener;
            if (z) {
                if (groupListener.a.checkInternal(chip)) {
                    groupListener.a.onCheckedStateChanged();
                }
            } else {
                com.google.android.material.internal.CheckableGroup group = groupListener.a;
                // Passing selectionRequired lets the group decide whether this uncheck may go
                // ahead; onCheckedStateChanged runs only when uncheckInternal reports a change.
                if (group.uncheckInternal(chip, group.selectionRequired)) {
                    groupListener.a.onCheckedStateChanged();
                }
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.onCheckedChangeListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
    }
}
