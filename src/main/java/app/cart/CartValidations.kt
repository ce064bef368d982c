package app.cart

import androidx.lifecycle.MutableLiveData

/**
 * The failed checkout sections (CartViewModel.cartItems), with the removal CartItemRemoveAction
 * makes when a saved card is picked by id.
 */
class CartValidations : MutableLiveData<List<CartItem>>() {

    /**
     * A saved card (this id) now pays, so the new-card form's failures no longer apply; the other
     * sections' failures stay. Runs on the calling thread.
     */
    fun remove(id: String) {
        val items = value ?: return
        value = items.filterNot { it is Validatable }
    }
}
