/*
 * Adds the system window insets to a view's starting padding and applies the result as relative
 * padding. The bottom inset goes to bottom padding, and the left and right insets are mapped to
 * start and end by layout direction, so the navigation bar stays clear of system bars.
 */
package app.bottomnav;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class BottomNavigationInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view,
                                            WindowInsetsCompat insets,
                                            ViewUtils.RelativePadding initialPadding) {
        initialPadding.bottom += insets.getSystemWindowInsetBottom();
        final boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        final int systemLeftPadding = insets.getSystemWindowInsetLeft();
        final int systemRightPadding = insets.getSystemWindowInsetRight();
        // In RTL the start edge is on the right, so it takes the right inset; e.g. right inset 24
        // in RTL adds 24 to start and the left inset to end.
        initialPadding.start += isRtl ? systemRightPadding : systemLeftPadding;
        initialPadding.end += isRtl ? systemLeftPadding : systemRightPadding;
        ViewCompat.setPaddingRelative(view,
                initialPadding.start,
                initialPadding.top,
                initialPadding.end,
                initialPadding.bottom);
        return insets;
    }
}
