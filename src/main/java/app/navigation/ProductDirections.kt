package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.productdetail.ProductDetailFragment
import com.github.terrakok.cicerone.androidx.Creator

/**
 * Opens the product card for an already loaded [product]; [tail] tells where it was opened from.
 * The bundle keys are the ones ProductDetailFragment reads.
 */
class ProductDirections(
    val product: Parcelable,
    val tail: Parcelable,
    val productId: Int
) : Creator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment = ProductDetailFragment().apply {
        arguments = Bundle().apply {
            putInt(ProductDetailFragment.ARGS_PRODUCT_ID, productId)
            putParcelable(ProductDetailFragment.ARGS_PRODUCT, product)
            putParcelable(ProductDetailFragment.ARGS_TAIL, tail)
        }
    }
}
