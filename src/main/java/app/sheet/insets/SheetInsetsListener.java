/*
 * Applies window insets to a bottom sheet view and records them on its BottomSheetBehavior.
 * Depending on the behavior's flags, it turns bar insets into side and bottom padding and into
 * left, right and top margins. It also stores the top, bottom and gesture insets, then has the
 * behavior recompute its peek height.
 */
package app.sheet.insets;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.internal.ViewUtils;

import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

public final class SheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior sheetBehavior;
    public final boolean updatePeekHeight;

    public SheetInsetsListener(BottomSheetBehavior behavior, boolean withUpdatePeekHeight) {
        this.sheetBehavior = behavior;
        this.updatePeekHeight = withUpdatePeekHeight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // 7: system bars, 32: mandatory system gestures
        Insets barsInsets = insets.getInsets(7);
        Insets gestureInsets = insets.getInsets(32);
        // Stored on every call, whatever the flags say.
        sheetBehavior.insetTop = barsInsets.top;
        // Under RTL the start and end sides of the initial padding swap, so the left side takes
        // padding.end.
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (sheetBehavior.paddingBottomSystemWindowInsets) {
            sheetBehavior.insetBottom = insets.getSystemWindowInsetBottom();
            // Built from the initial padding, not the current one, so repeated inset passes do not
            // pile up: an initial 16 plus an inset of 48 gives 64 each time, never 112.
            paddingBottom = padding.bottom + sheetBehavior.insetBottom;
        }
        if (sheetBehavior.paddingLeftSystemWindowInsets) {
            paddingLeft = isRtl ? padding.end : padding.start;
            paddingLeft += barsInsets.left;
        }
        if (sheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = isRtl ? padding.start : padding.end;
            paddingRight += barsInsets.right;
        }
        // The sheet's layout params must be margin params, or this cast fails.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean shouldSetParams = false;
        // A margin changes only when its value differs, and setLayoutParams runs at most once, so
        // an inset pass with no change requests no new layout.
        if (sheetBehavior.marginLeftSystemWindowInsets && lp.leftMargin != barsInsets.left) {
            lp.leftMargin = barsInsets.left;
            shouldSetParams = true;
        }
        if (sheetBehavior.marginRightSystemWindowInsets && lp.rightMargin != barsInsets.right) {
            lp.rightMargin = barsInsets.right;
            shouldSetParams = true;
        }
        if (sheetBehavior.marginTopSystemWindowInsets && lp.topMargin != barsInsets.top) {
            lp.topMargin = barsInsets.top;
            shouldSetParams = true;
        }
        if (shouldSetParams) {
            view.setLayoutParams(lp);
        }
        // Top padding is kept; only left, right and bottom padding follow the insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (updatePeekHeight) {
            // Recorded only when this listener was built to update the peek height.
            sheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // updatePeekHeight runs only when a bottom inset or a gesture-based value was just stored on the
        // behavior.
        if (sheetBehavior.paddingBottomSystemWindowInsets || updatePeekHeight) {
            sheetBehavior.updatePeekHeight(false);
        }
        // The insets are returned unchanged rather than consumed.
        return insets;
    }
}
