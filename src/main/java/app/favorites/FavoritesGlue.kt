package app.favorites

import app.main2.Tab
import com.melrovio.il.screens.productlist.Product

/** The analytics tail stored with a product ("position|screen|section|block"), or null. */
val Product.tail: String? get() = tailUrl

/** A tab of the main screen, by its menu item id. */
class AppTabsMenuKey(val id: Int)

/** The shop tab, where "go to shop" leads. */
val MAIN_TAB: Tab get() = Tab.SHOP

/** The menu item id of a tab. */
val Tab.id: Int get() = menuItemId
