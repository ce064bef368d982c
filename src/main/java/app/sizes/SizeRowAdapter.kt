package app.sizes

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrovio.il.R
import com.melrovio.il.screens.productlist.Size

/**
 * The product card's row of sizes: one cell a size with its name. Sizes out of stock are dimmed
 * and can't be tapped; the chosen size is framed. A tap selects the size and reports it with its
 * position through [onSizeSelected]. The card knows it as SizesAdapter.
 */
class SizeRowAdapter : RecyclerView.Adapter<SizeRowAdapter.SizeHolder>() {

    var onSizeSelected: ((Size, Int) -> Unit)? = null

    /** The sizes shown now. */
    var items: List<Size> = emptyList()
        private set

    /** The size chosen last, or null. */
    var lastSelected: Size? = null
        private set

    /** Shows the sizes with [selected] chosen (null: none). */
    fun setData(sizes: List<Size>, selected: Size?) {
        items = sizes
        lastSelected = selected?.takeIf { it in sizes }
        notifyDataSetChanged()
    }

    /** Shows the sizes; the chosen size stays chosen when it is among them. */
    fun setItems(sizes: List<Size>) = setData(sizes, lastSelected)

    /** Chooses [size] among the sizes shown. */
    fun selectItem(size: Size) {
        val old = items.indexOf(lastSelected)
        lastSelected = size
        if (old >= 0) notifyItemChanged(old)
        val new = items.indexOf(size)
        if (new >= 0) notifyItemChanged(new)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeHolder {
        val cell = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            minWidth = (48 * resources.displayMetrics.density).toInt()
            setPadding(24, 16, 24, 16)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return SizeHolder(cell)
    }

    override fun onBindViewHolder(holder: SizeHolder, position: Int) {
        val size = items[position]
        val cell = holder.cell
        cell.text = size.name.ifEmpty { size.origName }
        val available = size.hasAvailableStock()
        cell.isEnabled = available
        cell.alpha = if (available) 1f else 0.4f
        if (size == lastSelected) cell.setBackgroundResource(R.drawable.bg_round_border)
        else cell.background = null
        cell.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val chosen = items[at]
            selectItem(chosen)
            onSizeSelected?.invoke(chosen, at)
        }
    }

    class SizeHolder(val cell: TextView) : RecyclerView.ViewHolder(cell)
}
