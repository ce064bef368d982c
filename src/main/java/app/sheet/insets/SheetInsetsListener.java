package app.sheet.insets;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e4.t_2;

import j0.k0_2;

import b0.c_2;

/**
 * Applies window insets to the sheet view as padding and margins, each gated by a flag on the
 * behavior.
 */
public final class SheetInsetsListener implements t_2.b_2 {
    public final BottomSheetBehavior sheetBehavior;
    public final boolean updatePeekHeight;

    public SheetInsetsListener(BottomSheetBehavior behavior, boolean withUpdatePeekHeight) {
        this.sheetBehavior = behavior;
        this.updatePeekHeight = withUpdatePeekHeight;
    }

    @Override
    public final k0_2 a(View view, k0_2 insets, t_2.c_2 padding) {
        // 7: system bars, 32: mandatory system gestures
        c_2 barsInsets = insets.b(7);
        c_2 gestureInsets = insets.b(32);
        sheetBehavior.v = barsInsets.b;
        // Under RTL the start and end sides of the initial padding swap, so the left side takes
        // padding.c.
        boolean isRtl = t_2.d(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (sheetBehavior.n) {
            sheetBehavior.u = insets.c();
            // Padding is rebuilt from the initial padding each time, so repeated dispatches don't
            // add up. For example, an initial left of 16 and a bar inset of 24 always give 40.
            paddingBottom = padding.d + sheetBehavior.u;
        }
        if (sheetBehavior.o) {
            paddingLeft = isRtl ? padding.c : padding.a;
            paddingLeft += barsInsets.a;
        }
        if (sheetBehavior.p) {
            paddingRight = isRtl ? padding.a : padding.c;
            paddingRight += barsInsets.c;
        }
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean shouldSetParams = false;
        // Margins are written only when they differ, and setLayoutParams runs at most once, so an
        // unchanged inset causes no relayout.
        if (sheetBehavior.r && lp.leftMargin != barsInsets.a) {
            lp.leftMargin = barsInsets.a;
            shouldSetParams = true;
        }
        if (sheetBehavior.s && lp.rightMargin != barsInsets.c) {
            lp.rightMargin = barsInsets.c;
            shouldSetParams = true;
        }
        if (sheetBehavior.t && lp.topMargin != barsInsets.b) {
            lp.topMargin = barsInsets.b;
            shouldSetParams = true;
        }
        if (shouldSetParams) {
            view.setLayoutParams(lp);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (updatePeekHeight) {
            sheetBehavior.l = gestureInsets.d;
        }
        // M() runs only when a bottom inset or a gesture-based value was just stored on the
        // behavior.
        if (sheetBehavior.n || updatePeekHeight) {
            sheetBehavior.M();
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
