/*
 * An accessibility action that moves a bottom sheet to the state given at construction.
 */
package app.sheet.insets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SheetStateClickListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior sheetBehavior;
    public final int targetState;

    public SheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.sheetBehavior = behavior;
        this.targetState = state;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Returning true reports the action as performed; the state is requested whatever the
        // sheet's current state is.
        sheetBehavior.setState(targetState);
        return true;
    }
}
