/*
 * Switches the screen to the product of the chosen color option. It points product, productId and
 * cardId at that product, clears selectedColorOption, rebuilds the view data and publishes it,
 * then ends loading.
 */
package app.productdetail

import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import kotlinx.coroutines.launch

fun ProductDetailViewModel.changeColorCoroutine(colorOption: ProductColor) {
    viewModelScope.launch {
        product = colorOption.product
        productId = colorOption.product.id
        cardId = productId
        selectedColorOption = null

        // The current details and seller info are reused for the new product; if there is no
        // current state, all three pass as null.
        val productDetailData = productData.value?.getOrNull()
        val details = productDetailData?.details
        val legalInfo = productDetailData?.sellerLegalInfo
        val sellerInfo = productDetailData?.sellerInfo

        val productViewData = productInteractor.getProductData(
            colorOption.product,
            details,
            legalInfo,
            sellerInfo
        )

        productData.value = DataState.Data(productViewData)
        setLoading(false)
    }
}
