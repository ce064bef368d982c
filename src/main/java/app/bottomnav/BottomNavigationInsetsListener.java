package app.bottomnav;

import android.view.View;

import viewcompat.ViewCompat;
import viewcompat.WindowInsetsCompat;

import widgetutils.InsetsUtils;

/**
 * Adds the window insets to the view's initial padding so the bar's content clears system areas at
 * the bottom and sides.
 */
public final class BottomNavigationInsetsListener implements InsetsUtils.OnApplyInsetsListener {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view,
                                            WindowInsetsCompat insets,
                                            InsetsUtils.RelativePadding initialPadding) {
        initialPadding.bottom += insets.c();
        final boolean isRtl = ViewCompat.e_2.d(view) == View.LAYOUT_DIRECTION_RTL;
        final int systemLeftPadding = insets.d();
        final int systemRightPadding = insets.e();
        // Left and right insets are mapped to start and end by layout direction, so in RTL the
        // right inset becomes start padding.
        initialPadding.start += isRtl ? systemRightPadding : systemLeftPadding;
        initialPadding.end += isRtl ? systemLeftPadding : systemRightPadding;
        ViewCompat.e_2.k(view,
                initialPadding.start,
                initialPadding.top,
                initialPadding.end,
                initialPadding.bottom);
        // Insets are returned as received, so they still reach other handlers.
        return insets;
    }
}
