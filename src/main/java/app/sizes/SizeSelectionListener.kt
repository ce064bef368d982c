package app.sizes

/** A screen that can select one of the product's sizes by its option id. */
interface SizeSelectionListener {
    fun selectSize(sizeId: Int)
}
