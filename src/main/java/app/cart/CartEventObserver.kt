/*
 * Shows cart messages when an observed value changes, and the constructor's type decides how. Type
 * 0 ignores the value and shows a BannerView with a fixed info text for four seconds on the
 * activity window. Any other type treats the value as text and shows it in a long Snackbar on the
 * fragment's root view, using theme colors.
 */
package app.cart

import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.banner.BannerView
import app.banner.SnackbarParams
import app.util.getThemeColor
import com.google.android.material.snackbar.Snackbar
import com.melrovio.il.R
import java.time.Duration

/**
 * type 0 means the banner; every other value means the Snackbar.
 */
class CartEventObserver(private val fragment: CartFragment, private val type: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                val activity = fragment.requireActivity()
                val snackbarParams = SnackbarParams(
                    activity.getString(R.string.cartContentChange),
                    R.drawable.ic_info,
                    R.color.selector_color,
                    R.color.white,
                    R.color.white,
                    Duration.ofSeconds(4),
                    // Bit 512: the default gravity (TOP); every given value is kept.
                    512
                )
                BannerView(activity).apply {
                    setParams(snackbarParams)
                }.also { banner ->
                    val root = activity.window.decorView as ViewGroup
                    val content: ViewGroup = root.findViewById(android.R.id.content)!!
                    // addView throws if the view already has a parent, so adding is guarded.
                    // Banners with bottom gravity go into the content frame, and all others go
                    // into the decor view.
                    if (banner.parent == null) {
                        when (banner.layoutGravity) {
                            Gravity.BOTTOM -> content.addView(banner)
                            else -> root.addView(banner)
                        }
                    }
                }
            }
            else -> {
                val root = fragment.binding.root
                // A value that is not a String throws ClassCastException here.
                Snackbar.make(root, value as String, Snackbar.LENGTH_LONG).apply {
                    setTextColor(getThemeColor(root.context, R.color.textColorPrimary))
                    setActionTextColor(getThemeColor(root.context, R.color.appBarColor))
                }.show()
            }
        }
    }
}
