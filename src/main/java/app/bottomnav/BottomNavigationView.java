/*
 * Bottom navigation bar built on the material NavigationBarView and configured in code with the
 * bottom-navigation style. The constructor reads the horizontal-translation flag and the minimum
 * height from themed attributes, then installs BottomNavigationInsetsListener so padding follows
 * the system insets. Item sizing is done by its BottomNavigationMenu. onMeasure turns a non-exact
 * height into an exact one bounded by the minimum height plus vertical padding. The deprecated
 * listener setters forward to the newer ones.
 */
package app.bottomnav;

import android.content.Context;

import androidx.appcompat.widget.TintTypedArray;

import com.melrovio.il.R;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.NavigationBarView;

public final class BottomNavigationView extends NavigationBarView {


    public BottomNavigationView(Context context) {
        super(context, null, R.attr.bottomNavigationStyle, R.style.Widget_Design_BottomNavigationView);

        TintTypedArray attributes = ThemeEnforcement.obtainTintedStyledAttributes(getContext(), null,
                com.google.android.material.R.styleable.BottomNavigationView, R.attr.bottomNavigationStyle,
                R.style.Widget_Design_BottomNavigationView);

        // Defaults to true when the style does not set the attribute.
        setItemHorizontalTranslationEnabled(attributes.getBoolean(
                com.google.android.material.R.styleable.BottomNavigationView_itemHorizontalTranslationEnabled, true));

        if (attributes.hasValue(com.google.android.material.R.styleable.BottomNavigationView_android_minHeight)) {
            setMinimumHeight(attributes.getDimensionPixelSize(
                    com.google.android.material.R.styleable.BottomNavigationView_android_minHeight, 0));
        }

        // The typed array is released once read and must not be used after this.
        attributes.recycle();

        ViewUtils.doOnApplyWindowInsets(this, new BottomNavigationInsetsListener());
    }


    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int minHeight = getSuggestedMinimumHeight();
        // e.g. AT_MOST 500, minimum height 56, padding 0 top and 24 bottom gives EXACTLY 80; the
        // available size still caps the result.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY
                && minHeight > 0) {
            int desiredHeight = minHeight + getPaddingTop() + getPaddingBottom();
            heightSpec =
                    MeasureSpec.makeMeasureSpec(
                            Math.min(MeasureSpec.getSize(heightSpec), desiredHeight), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        // The cast holds because createNavigationBarMenuView below returns a BottomNavigationMenu.
        BottomNavigationMenu menuView = (BottomNavigationMenu) getMenuView();
        // The menu is only updated through the presenter when the flag actually changes, which
        // avoids needless rebuilds.
        if (menuView.itemHorizontalTranslationEnabled != itemHorizontalTranslationEnabled) {
            menuView.setItemHorizontalTranslationEnabled(itemHorizontalTranslationEnabled);
            getPresenter().updateMenuView(false);
        }
    }

    /** The items are laid out by {@link BottomNavigationMenu}. */
    @Override
    protected NavigationBarMenuView createNavigationBarMenuView(Context context) {
        return new BottomNavigationMenu(context);
    }

    @Override
    public int getMaxItemCount() {
        // Matches the five slots of BottomNavigationMenu.itemWidths.
        return 5;
    }


    /** @deprecated Use {@link #setOnItemReselectedListener(OnItemReselectedListener)} instead. */
    @Deprecated
    public void setOnNavigationItemReselectedListener(
            OnNavigationItemReselectedListener listener) {
        setOnItemReselectedListener(listener);
    }

    /** @deprecated Use {@link #setOnItemSelectedListener(OnItemSelectedListener)} instead. */
    @Deprecated
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }
    @Deprecated
    public interface OnNavigationItemReselectedListener extends NavigationBarView.OnItemReselectedListener {
    }

    /** @deprecated Use {@link OnItemSelectedListener} instead. */
    @Deprecated
    public interface OnNavigationItemSelectedListener extends NavigationBarView.OnItemSelectedListener {
    }
}
