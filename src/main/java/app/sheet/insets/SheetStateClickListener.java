package app.sheet.insets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import k0.j_2;

/**
 * Requests targetState on the behavior and always reports the action as handled.
 */
public final class SheetStateClickListener implements j_2 {
    public final BottomSheetBehavior sheetBehavior;
    public final int targetState;

    public SheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.sheetBehavior = behavior;
        this.targetState = state;
    }

    @Override
    public final boolean a(View view) {
        sheetBehavior.F(targetState);
        return true;
    }
}
