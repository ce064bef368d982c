package app.favorites

import app.checkout.DataState
import app.checkout.Sentinel
import app.main2.Tab
import com.melrovio.il.screens.productlist.Product
import productlist.ListItem
import productlist.ProductAdapter

/** The analytics tail stored with a product ("position|screen|section|block"), or null. */
val Product.tail: String? get() = tailUrl

/**
 * Reads a stored tail ("position|screen|section|block", see FavoriteRequest.toTailUrl) back into
 * a request: the position, the kind of link by its screen and section, the screen the action came
 * from when it differs, and the request behind the list. A missing or unknown tail gives a
 * catalog request at position 0.
 */
fun String?.toFavoriteRequest(): FavoriteRequest {
    val parts = this?.split('|').orEmpty()
    val position = parts.getOrNull(0)?.toIntOrNull() ?: 0
    val screen = parts.getOrNull(1).orEmpty()
    val section = parts.getOrNull(2).orEmpty()
    val block = parts.getOrNull(3).orEmpty()
    val urlType = UrlType.values().firstOrNull { it.screen == screen && it.section == section }
        ?: UrlType.values().firstOrNull { it.section == section }
        ?: UrlType.CATEGORY
    val source = FavoriteSource.values().firstOrNull { it.value == screen && screen != urlType.screen }
    return FavoriteRequest(urlType, source, block.ifEmpty { null }, position)
}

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
