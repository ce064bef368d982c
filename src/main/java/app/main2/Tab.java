/*
 * Main-screen tabs, each paired with a menu item id; TabSwitcher also uses each constant's name as
 * its fragment tag.
 */
package app.main2;

import com.melrovio.il.R;

public enum Tab {

    SHOP(R.id.tab_shop),
    CART(R.id.tab_cart),
    FAVORITES(R.id.tab_favorites),
    PROFILE(R.id.tab_profile);

    private final int menuItemId;

    Tab(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }
}
