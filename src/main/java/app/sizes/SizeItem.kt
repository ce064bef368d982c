package app.sizes

import com.melrovio.il.screens.product.SizesTable

/** One column of the sizes table: a size [row] and whether it is the chosen one. */
data class SizeItem(val row: SizesTable.Row, val selected: Boolean)
