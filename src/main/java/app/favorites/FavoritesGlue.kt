package app.favorites

import app.checkout.DataState
import app.checkout.Sentinel
import app.main2.Tab
import com.melrovio.il.screens.productlist.Product
import productlist.ListItem
import productlist.ProductAdapter

/** The analytics tail stored with a product ("position|screen|section|block"), or null. */
val Product.tail: String? get() = tailUrl

/** A tab of the main screen, by its menu item id. */
class AppTabsMenuKey(val id: Int)

/** The shop tab, where "go to shop" leads. */
val MAIN_TAB: Tab get() = Tab.SHOP

/** The menu item id of a tab. */
val Tab.id: Int get() = menuItemId

/** Shows a favourites state: its products for data, none for any other state. */
fun ProductAdapter.setItems(state: Sentinel<List<ListItem.ProductModel>>) {
    val products = (state as? DataState.Data<List<ListItem.ProductModel>>)?.value.orEmpty()
    submitItems(products, null)
}
