package app.favorites

import app.checkout.DataState
import app.checkout.Sentinel
import productlist.ListItem
import productlist.ProductAdapter

/** Shows a favourites state: its products for data, none for any other state. */
fun ProductAdapter.setItems(state: Sentinel<List<ListItem.ProductModel>>) {
    val products = (state as? DataState.Data<List<ListItem.ProductModel>>)?.value.orEmpty()
    submitItems(products, null)
}
