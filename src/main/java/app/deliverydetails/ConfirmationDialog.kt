/*
 * Shows a shipment's status rows as a RecyclerView list and can expand a shortened list to the
 * full history. setData stores the full list and displays the shorter one; setItems replaces what
 * is shown and redraws every row. Each bound row draws its timeline from its StatusLine. A tap on
 * the show-more row swaps in the stored full list.
 */
package app.deliverydetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrovio.il.R

/**
 * The rows of a shipment's status history. Tapping the "show more" row shows the full history
 * (listener, if set, hears of the tap first).
 */
class ConfirmationDialog : RecyclerView.Adapter<ConfirmationDialog.StatusHolder>() {

    /**
     * items is what is displayed; allItems is read only by the show-more tap and stays empty until
     * setData runs, so such a tap before then empties the list.
     */
    private var items: List<DeliveryItem> = emptyList()
    private var allItems: List<DeliveryItem> = emptyList()

    @JvmField
    var listener: View.OnClickListener? = null

    fun setData(result: DeliveryStatusesResult) {
        allItems = result.allItems
        setItems(result.items)
    }

    fun setItems(newItems: List<DeliveryItem>) {
        items = newItems
        // Every row is redrawn, since no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }

    /** The rows as a list of any type (ActionDispatcher's state observer): each is a DeliveryItem. */
    @Suppress("UNCHECKED_CAST")
    fun submitList(newItems: List<Any>) = setItems(newItems as List<DeliveryItem>)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusHolder =
        StatusHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_status, parent, false))

    override fun onBindViewHolder(holder: StatusHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.title.text = item.title
        holder.title.setTextColor(ContextCompat.getColor(context, item.line.textColor))
        holder.date.text = item.date
        holder.icon.setImageResource(item.line.statusIcon)
        holder.topLine.setBackgroundResource(item.line.topLine)
        // Only the first position hides its upper line, so the timeline begins at the first dot.
        holder.topLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        holder.bottomLine.setBackgroundResource(item.line.bottomLine)
        // The lower line is hidden by the item's own isLastItem flag, not by position, so a
        // shortened list can still show a line below its last row.
        holder.bottomLine.visibility = if (item.line.isLastItem) View.INVISIBLE else View.VISIBLE
        holder.showMore.visibility = if (item.showMore) View.VISIBLE else View.GONE
        // The listener is set again on each bind, replacing the one a recycled holder carried; the
        // outside listener runs before the rows change.
        holder.showMore.setOnClickListener { view ->
            listener?.onClick(view)
            setItems(allItems)
        }
    }

    class StatusHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A view missing from item_delivery_status throws NullPointerException here, when the
         * holder is created rather than when it is bound.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.ivStatus)!!
        val topLine: View = view.findViewById<View>(R.id.vTopLine)!!
        val bottomLine: View = view.findViewById<View>(R.id.vBottomLine)!!
        val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
        val date: TextView = view.findViewById<TextView>(R.id.tvDate)!!
        val showMore: TextView = view.findViewById<TextView>(R.id.tvShowMore)!!
    }
}
