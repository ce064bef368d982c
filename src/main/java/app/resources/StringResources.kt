package app.resources

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/** Reads the app's strings and plurals for view models and mappers that hold no Context. */
open class StringResources(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)
}
