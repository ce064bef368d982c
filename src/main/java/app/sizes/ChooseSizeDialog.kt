package app.sizes

/** Host of the all-sizes dialog: told the size id chosen there when the dialog closes. */
interface ChooseSizeDialog {
    fun onSizeSelected(sizeId: Int)
}
