package ralvefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melrovio.il.R

/** The address search screen's adapter under the name its fragment uses. */
typealias AddressAdapter = RalveFenAdapter

/**
 * Rows of the address search: the title over the description. A tap on a row passes its item to
 * onItemClick.
 */
open class RalveFenAdapter : ListAdapter<RalveFenItem, RalveFenAdapter.ItemViewHolder>(ItemDiff) {

    @JvmField
    var onItemClick: ((RalveFenItem) -> Unit)? = null

    /** The click listener under the name the fragment sets it by. */
    var listener: ((RalveFenItem) -> Unit)?
        get() = onItemClick
        set(value) {
            onItemClick = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address_search, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.description.text = item.description
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = requireNotNull(view.findViewById(R.id.tvAddressTitle))
        val description: TextView = requireNotNull(view.findViewById(R.id.tvAddressDescription))
    }

    private object ItemDiff : DiffUtil.ItemCallback<RalveFenItem>() {
        override fun areItemsTheSame(oldItem: RalveFenItem, newItem: RalveFenItem): Boolean =
            oldItem.pickUpPoint?.id == newItem.pickUpPoint?.id && oldItem.addressPoint?.coordinates == newItem.addressPoint?.coordinates

        override fun areContentsTheSame(oldItem: RalveFenItem, newItem: RalveFenItem): Boolean = oldItem == newItem
    }
}

/** Passes a tapped row to the screen's view model, which resolves it to a selection. */
class AddressAdapterListener(private val fragment: RalveFenFragment) : (RalveFenItem) -> Unit {
    override fun invoke(item: RalveFenItem) {
        fragment.viewModel.onSearchSuggestSelected(item)
    }
}
