@file:JvmName("DrawableUtilsKt")

package graphics

import android.content.Context
import android.util.TypedValue

/** Converts density-independent pixels to pixels for this context's display. */
fun Context.toPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** Converts whole density-independent pixels to pixels for this context's display. */
fun Context.toPx(dp: Int): Float = toPx(dp.toFloat())
