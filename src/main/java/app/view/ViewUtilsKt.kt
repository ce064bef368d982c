@file:JvmName("ViewUtilsKt")

package app.view

import android.content.Context
import app.util.screenWidth

// The view helpers under the name CategoryItemView uses; they live in app.util (AppUtilsKt).

fun dpToPx(context: Context, dp: Int): Int = app.util.dpToPx(context, dp)

fun getScreenWidth(context: Context): Int = context.screenWidth
