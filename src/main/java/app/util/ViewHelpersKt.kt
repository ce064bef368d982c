@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt

// Theme, size and view helpers of AppUtilsKt. Java reaches them as AppUtilsKt.*, like the helpers
// in AppUtilsKt.kt (one multi-file class).


/**
 * Resolves a colour that follows the current theme. A theme attribute (R.attr.*) is looked up in
 * the context's theme and [defaultColor] returned when the theme does not set it; a colour resource
 * (R.color.*) is read through the theme, so night and day variants both apply.
 */
@JvmOverloads
fun getThemeColor(context: Context, res: Int, defaultColor: Int = 0): Int {
    if (context.resources.getResourceTypeName(res) == "attr") {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(res, value, true)) return defaultColor
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
    return ContextCompat.getColor(context, res)
}

@JvmName("getThemeColorOf")
fun Context.getThemeColor(res: Int): Int = getThemeColor(this, res)

fun themeColor(context: Context, res: Int): Int = getThemeColor(context, res)

/** A drawable resource, or one a theme attribute points at, inflated with the context's theme. */
fun getThemeDrawable(context: Context, res: Int): Drawable? {
    if (context.resources.getResourceTypeName(res) == "attr") {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(res, value, true) || value.resourceId == 0) return null
        return ContextCompat.getDrawable(context, value.resourceId)
    }
    return ContextCompat.getDrawable(context, res)
}

@JvmName("getThemeDrawableOf")
fun Context.getThemeDrawable(res: Int): Drawable? = getThemeDrawable(this, res)

fun themeDrawable(context: Context, res: Int): Drawable? = getThemeDrawable(context, res)

/** Density-independent pixels to whole pixels, rounded to the nearest pixel. */
fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()

fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

fun dpToPxFloat(context: Context, dp: Int): Float = dpToPx(context, dp.toFloat())

fun dpToFloatPx(context: Context, dp: Float): Float = dpToPx(context, dp)

@JvmName("dpToPxOf")
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

@JvmName("dpToPxFloatOf")
fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

/** Width of the display in pixels (Java: getScreenWidth(context)). */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long =
    value.coerceIn(minimumValue, maximumValue)
