/*
 * Measures and lays out bottom navigation items in one row. onMeasure picks a width for each child
 * into itemWidths and then measures each visible child at exactly that width. When shifting mode
 * and horizontal translation are both on, the selected item gets a wider slot; otherwise the width
 * is split evenly. onLayout then places visible children side by side from the start edge,
 * mirrored in RTL. Width limits are read once from dimension resources in the constructor.
 * itemWidths has five slots, matching BottomNavigationView's five-item maximum.
 */
package app.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.melrovio.il.R;

import androidx.core.view.ViewCompat;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public final class BottomNavigationMenu extends NavigationBarMenuView {

    public final int itemMaxWidth;
    public final int itemMinWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;

    public boolean itemHorizontalTranslationEnabled;

    /**
     * Per-child widths from the last measure, indexed like the children; gone children get 0.
     */
    public int[] itemWidths;

    @Override
    public final void onLayout(final boolean changed,
                            final int l,
                            final int t,
                            final int r,
                            final int b) {
        final int childCount = getChildCount();
        final int width = r - l;
        final int height = b - t;
        // Running offset: the sum of measured widths of visible children already placed, so gone
        // children take no space.
        int used = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                    // In RTL each child is placed leftward from the right edge; e.g. width 300,
                    // used 100, child 80 gives left 120 and right 200.
                    child.layout(width - used - child.getMeasuredWidth(),
                            0,
                            width - used,
                            height);
                } else {
                    child.layout(used,
                            0,
                            child.getMeasuredWidth() + used,
                            height);
                }
                used += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final MenuBuilder menu = getMenu();
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int visibleCount = menu.getVisibleItems().size();
        final int childCount = getChildCount();
        // Every child gets the parent's full height exactly, whatever the incoming height mode.
        final int heightSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        // Shifting branch: the selected item is sized between the active min and max widths, and
        // the other visible items share what is left.
        if (isShifting(getLabelVisibilityMode(), visibleCount)
                && itemHorizontalTranslationEnabled) {
            final View activeChild = getChildAt(getSelectedItemPosition());
            int activeItemWidth = activeItemMinWidth;
            if (activeChild.getVisibility() != View.GONE) {
                final int activeMeasureSpec = MeasureSpec.makeMeasureSpec(activeItemMaxWidth,
                        MeasureSpec.AT_MOST);
                activeChild.measure(activeMeasureSpec, heightSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }
            // Visible items other than the active one; this assumes the active child is among the
            // menu's visible items.
            final int visibleActiveCount = visibleCount - (activeChild.getVisibility() != View.GONE
                    ? 1
                    : 0);
            // The active width is capped so every other item can still get itemMinWidth; e.g.
            // width 400, 3 others, min 80, active measured 168 gives min(160, 168) = 160.
            final int activeAdjustedWidth =
                    Math.min(width - (visibleActiveCount * itemMinWidth),
                            Math.min(activeItemWidth, activeItemMaxWidth));
            // The divisor is guarded against 0 for when the active item is the only visible one.
            final int inactiveWidth = (width - activeAdjustedWidth)
                    / (visibleActiveCount == 0 ? 1 : visibleActiveCount);
            final int inactiveAdjustedWidth = Math.min(inactiveWidth, itemMaxWidth);
            // Pixels left after rounding or capping are handed out one per visible item in child
            // order, so no item gains more than one; e.g. width 401 with active 160 gives 241 / 3
            // = 80 each, and the first visible item gets the 1 spare.
            int extra = (width - activeAdjustedWidth) - (inactiveAdjustedWidth * visibleActiveCount);
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    itemWidths[i] = i == getSelectedItemPosition()
                            ? activeAdjustedWidth
                            : inactiveAdjustedWidth;
                    if (extra > 0) {
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        } else {
            // Even split capped at activeItemMaxWidth; e.g. width 1000, 4 items, max 168 gives 168
            // each and extra 328, of which only 4 pixels are handed out, so each item gets 169.
            final int i = Math.min(width / (visibleCount == 0 ? 1 : visibleCount), activeItemMaxWidth);
            int extra = width - (i * visibleCount);
            for (int j = 0; j < childCount; j++) {
                if (getChildAt(j).getVisibility() != View.GONE) {
                    itemWidths[j] = i;
                    if (extra > 0) {
                        itemWidths[j]++;
                        extra--;
                    }
                } else {
                    itemWidths[j] = 0;
                }
            }
        }

        int totalWidth = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(itemWidths[i], MeasureSpec.EXACTLY),
                        heightSpec);
                // The measured width is also written into the child's layout params.
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // Reports the sum of child widths as its own width, ignoring the incoming width spec, and
        // resolves the height from the incoming height spec.
        setMeasuredDimension(
                View.resolveSizeAndState(
                        totalWidth,
                        MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                        0),
                View.resolveSizeAndState(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec, 0));
    }

    public BottomNavigationMenu(Context context) {
        super(context);
        // Wrap-content and centered in a FrameLayout parent, so a row narrower than its parent
        // stays centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        Resources res = getResources();
        itemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        itemMinWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeItemMaxWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        activeItemMinWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        itemWidths = new int[5];
    }

    /**
     * Each menu item becomes a BottomNavigationItemResources view.
     */
    @Override
    public final NavigationBarItemView createNavigationBarItemView(Context context) {
        return new BottomNavigationItemResources(context);
    }

    /**
     * Only stores the flag; it takes effect on the next measure, which BottomNavigationView
     * triggers through the presenter.
     */
    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }
}
