package app.navigation

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.delivery.ProductFragmentFactory
import com.github.terrakok.cicerone.androidx.Creator

/**
 * Opens the product card for an already loaded [product]; [tail] tells where it was opened from.
 * The card is built as ProductFragmentFactory builds it (of [type]), so it loads the product's own id.
 */
class ProductDirections(
    val product: Parcelable,
    val tail: Parcelable,
    val type: Int
) : Creator<FragmentFactory, Fragment> by ProductFragmentFactory(product, tail, type)
