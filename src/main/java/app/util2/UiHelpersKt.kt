/*
 * Holds extension helpers for fragments and views. They attach a SnackbarParams banner to a dialog
 * or activity window, show a themed Snackbar, hide the keyboard when a list is dragged, start a
 * looping pager near mid-range with its indicator kept in step, and read the status bar height.
 */
@file:JvmName("UiHelpersKt")

package app.util2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerView
import app.banner.SnackbarParams
import app.util.getThemeColor
import app.util.hideKeyboard
import com.google.android.material.snackbar.Snackbar
import com.melrovio.il.R
import com.melrovio.il.global.customview.loopingviewpager2.LoopingAdapter
import com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator

fun DialogFragment.showDialogSnackbar(message: String) {
    // Returns without showing anything when the dialog has no window or the fragment is detached.
    val rootView = dialog?.window?.decorView as ViewGroup? ?: return
    val context = activity ?: return

    val params = SnackbarParams(
        message,
        R.drawable.ic_info,
        R.color.selector_color,
        R.color.white,
        R.color.white,
        null,
        // Bits 256 and 512: the default duration and gravity; every given value is kept.
        768
    )

    val snackbarView = BannerView(context).apply {
        setParams(params)
    }

    val contentView = rootView.findViewById<View>(android.R.id.content) as ViewGroup

    // Bottom-gravity banners go into the content frame; all other gravities are attached to the
    // decor view itself.
    if (snackbarView.parent == null) {
        val layoutGravity = snackbarView.layoutGravity
        if (layoutGravity == Gravity.BOTTOM) {
            contentView.addView(snackbarView)
        } else {
            rootView.addView(snackbarView)
        }
    }
}

fun Fragment.showActivitySnackbar(iconResId: Int, message: String) {
    val activity = activity ?: return

    val snackbarParams = SnackbarParams(
        message,
        iconResId,
        R.color.selector_color,
        R.color.white,
        R.color.white,
        null,
        // Bits 256 and 512: the default duration and gravity; every given value is kept.
        768
    )

    val snackbarView = BannerView(activity).apply {
        setParams(snackbarParams)
    }

    // The banner is attached to the activity's window, not to this fragment's own view.
    val rootView = activity.window.decorView as ViewGroup
    val contentView = rootView.findViewById<View>(android.R.id.content) as ViewGroup

    if (snackbarView.parent == null) {
        val layoutGravity = snackbarView.layoutGravity
        if (layoutGravity == Gravity.BOTTOM) {
            contentView.addView(snackbarView)
        } else {
            rootView.addView(snackbarView)
        }
    }
}

fun Fragment.showSnackbarWithResId(
    iconResId: Int,
    messageId: Int
) {
    val message = getString(messageId)
    showActivitySnackbar(iconResId, message)
}

fun addFocusClearingListener(recyclerView: RecyclerView) {
    // Removes every earlier scroll listener on this list, including ones added elsewhere.
    recyclerView.clearOnScrollListeners()

    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Makes the keyboard hide only once per drag; it is reset on idle so the next drag hides
        // it again.
        private var isKeyboardHidden = false

        override fun onScrollStateChanged(target: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // User started dragging the list
                if (!isKeyboardHidden) {
                    recyclerView.clearFocus()
                    recyclerView.hideKeyboard()
                    isKeyboardHidden = true
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // RecyclerView scrolling has stopped
                isKeyboardHidden = false
            }
        }
    })
}

fun ViewPager2.setInitialPage(initialPosition: Int) {
    val totalCount = (adapter as LoopingAdapter<*>).realCount()

    // Start near the middle of the looping range, aligned to the first real page
    val middle = Int.MAX_VALUE / 2
    // Example: middle is 1073741823, and with 5 real pages middle % 5 is 3, giving 1073741820 +
    // initialPosition.
    val startPosition = if (totalCount > 0) middle - (middle % totalCount) + initialPosition else 0

    // post defers the jump until after pending layout, and any exception from setCurrentItem is
    // swallowed.
    post {
        try {
            setCurrentItem(startPosition, false)
        } catch (e: Exception) {
            // Ignored exception
        }
    }
}

fun showSnackbar(view: View, messageResId: Int) {
    val snackbar = Snackbar.make(view, view.resources.getText(messageResId), Snackbar.LENGTH_LONG).apply {
        val context = view.context
        setTextColor(getThemeColor(context, R.color.textColorPrimary))
        setBackgroundTint(getThemeColor(context, R.color.appBarColor))
    }

    snackbar.show()
}

val Context.statusBarHeight: Int
    get() {
        // A missing resource yields id 0, so the height falls back to 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

fun ViewPager2.bindLoopingAdapter(
    loopingAdapter: LoopingAdapter<*>,
    indicator: ScrollingPagerIndicator
) {
    val pager = this
    pager.setAdapter(loopingAdapter)
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Folds the looping position back to a real page, so position 12 with 5 pages is page
            // 2; an empty adapter returns early and avoids a modulo by zero.
            val pagesCount = loopingAdapter.realCount()
            if (pagesCount == 0) return

            indicator.updateScroll(position % pagesCount, positionOffset)
        }
    }
    pager.registerOnPageChangeCallback(pageChangeCallback)
}

/**
 * The statusBarHeight getter already compiles to getStatusBarHeight(Context), so this needs
 * another JVM name.
 */
@JvmName("statusBarHeightOf")
fun Context.getStatusBarHeight(): Int = statusBarHeight

/**
 * This compiles to the same JVM signature as the top-level addFocusClearingListener, hence the
 * separate name.
 */
@JvmName("addFocusClearingListenerTo")
fun RecyclerView.addFocusClearingListener() = addFocusClearingListener(this)
