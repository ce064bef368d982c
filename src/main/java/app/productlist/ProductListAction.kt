package app.productlist

/**
 * A one-off request from the product-list screen to its host, posted on the view model's
 * `actions`. Navigation.Back asks the screen to leave (the toolbar's back button).
 */
sealed class ProductListAction {

    sealed class Navigation : ProductListAction() {
        object Back : Navigation()
    }
}
