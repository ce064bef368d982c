package app.recentlyviewed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import productlist.ProductAdapter

/**
 * Even spacing of [spacing] px around every card of the grid; [edge] px more at the list's outer
 * edges.
 */
fun SpacingItemDecoration(context: Context, spacing: Int, edge: Int): RecyclerView.ItemDecoration =
    app.ui.SpacingItemDecoration(spacing + edge, spacing, spacing + edge, spacing)

/** Whether adult products show blurred, under the name the screen sets. */
var ProductAdapter.isAdultFilterOn: Boolean
    get() = adultFilterOn
    set(value) {
        adultFilterOn = value
    }
