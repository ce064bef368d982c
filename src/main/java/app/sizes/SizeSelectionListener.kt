package app.sizes

/**
 * A screen that can select one of the product's sizes by its option id. It hosts the all-sizes
 * dialog too: the size chosen there is selected.
 */
interface SizeSelectionListener : ChooseSizeDialog {
    fun selectSize(sizeId: Int)

    override fun onSizeSelected(sizeId: Int) = selectSize(sizeId)
}
