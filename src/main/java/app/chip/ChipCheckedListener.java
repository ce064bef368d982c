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
        e4.i_2.a_2<Chip> internalListener = chip.n;
        // Without an internal listener the group step is skipped, but the user listener still
        // runs.
        if (internalListener != null) {
            e4.a_2 groupListener = (e4.a_2) (Object) internalListener;
            if (z) {
                if (groupListener.a.a(chip)) {
                    groupListener.a.d();
                }
            } else {
                e4.b_2 group = groupListener.a;
                if (group.e(chip, group.e)) {
                    groupListener.a.d();
                }
            }
        }
        // Runs regardless of the group outcome, with the original button and checked state.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.m;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
    }
}
