package app.sizes

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melrovio.il.R

/**
 * The sizes table of the all-sizes dialog, one column per size: the manufacturer size on top, then
 * the row's values under the column titles. The chosen column is framed; tapping a column reports
 * its size id through [onSizeSelected].
 */
class SizesAdapter : ListAdapter<SizeItem, SizesAdapter.ColumnHolder>(Diff) {

    var onSizeSelected: ((Int) -> Unit)? = null

    /** The items shown now. */
    val items: List<SizeItem> get() = currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColumnHolder {
        val column = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ColumnHolder(column)
    }

    override fun onBindViewHolder(holder: ColumnHolder, position: Int) {
        val item = getItem(position)
        val column = holder.column
        column.removeAllViews()
        (listOf(item.row.techSize) + item.row.details).forEachIndexed { index, text ->
            column.addView(TextView(column.context).apply {
                this.text = text
                setPadding(12, 6, 12, 6)
                if (index == 0) setTypeface(typeface, Typeface.BOLD)
            })
        }
        if (item.selected) column.setBackgroundResource(R.drawable.bg_round_border)
        else column.background = null
        column.setOnClickListener { item.row.id?.let { id -> onSizeSelected?.invoke(id) } }
    }

    class ColumnHolder(val column: LinearLayout) : RecyclerView.ViewHolder(column)

    private object Diff : DiffUtil.ItemCallback<SizeItem>() {
        override fun areItemsTheSame(oldItem: SizeItem, newItem: SizeItem) = oldItem.row.id == newItem.row.id
        override fun areContentsTheSame(oldItem: SizeItem, newItem: SizeItem) = oldItem == newItem
    }
}
