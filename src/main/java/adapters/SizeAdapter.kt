package adapters

import app.decoration.BindingAdapter
import app.decoration.SelectableBindingAdapter
import com.melrovio.il.R
import com.melrovio.il.screens.productlist.Size
import databinding.ItemSizeChooserBinding

/**
 * The sizes of the size chooser, one cell a size. Sizes out of stock are dimmed and can't be
 * picked; the picked size is framed. A tap on a size hands it to [onSizeClick].
 */
class SizeAdapter : SelectableBindingAdapter<Size, ItemSizeChooserBinding>(ItemSizeChooserBinding::inflate) {

    var onSizeClick: ((Size) -> Unit)? = null

    override fun bindItem(
        holder: BindingAdapter.BindingViewHolder<Size, ItemSizeChooserBinding>,
        item: Size,
        payloads: List<Any?>
    ) {
        val cell = holder.binding.sizeName
        cell.text = item.name.ifEmpty { item.origName }
        val available = item.hasAvailableStock()
        cell.isEnabled = available
        cell.alpha = if (available) 1f else 0.4f
        if (item == selectedItem) cell.setBackgroundResource(R.drawable.bg_round_border)
        else cell.background = null
        holder.setItemClickListener(cell, if (available) { size: Size -> onSizeClick?.invoke(size); Unit } else null)
    }

    /** Shows the sizes. */
    fun submitList(sizes: List<Size>) = setItems(sizes)

    /** Frames the picked size. */
    fun setSelectedSize(size: Size) = selectItem(size)
}
