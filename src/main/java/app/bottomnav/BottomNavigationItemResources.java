/*
 * Item view for the bottom navigation menu, pointing the material base class at the
 * bottom-navigation item layout and default margin dimension resources.
 */
package app.bottomnav;

import android.content.Context;

import com.melrovio.il.R;

import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavigationItemResources extends NavigationBarItemView {


    public BottomNavigationItemResources(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
