/*
 * Binds carousel cards for profile filter groups. Each card shows the group title and content
 * built in code for its option kind: a clock icon for Clear, a discount label for Custom, or a row
 * of four card logos for All. Holders are recycled, so each bind clears the content views and
 * restores the container's original layout params, which were saved in its tag at creation. Only
 * then does it add new views and restyle the card's stroke and background.
 */
package profile

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.decoration.BindingAdapter
import app.util.dpToPx
import app.util.getThemeColor
import app.util.screenWidth
import com.melrovio.il.R
import com.melrovio.il.databinding.ItemProfileCarouselCardBinding
import profile.FilterOption2.All
import profile.FilterOption2.Clear
import profile.FilterOption2.Custom

class ProfileCardsAdapter(context: Context) : BindingAdapter<Any, ItemProfileCarouselCardBinding>(ItemProfileCarouselCardBinding::inflate) {
    /**
     * Share of the screen width given to each card. On a 1080 px wide phone a card is (1080 ×
     * 0.43).toInt() = 464 px, and on a tablet a card takes a third of the screen.
     */
    private val widthFraction = if (context.resources.getBoolean(R.bool.isTablet)) 0.33 else 0.43
    lateinit var onItemClick: (ProfileItemType) -> Unit

    override fun onViewHolderCreated(holder: BindingAdapter.BindingViewHolder<Any, ItemProfileCarouselCardBinding>) {
        holder.run {
            itemView.layoutParams.width = (itemView.context.screenWidth * widthFraction).toInt()
            // Keeps the container's inflated layout params so each bind starts from them.
            (binding as ItemProfileCarouselCardBinding).contentContainer.let { it.tag = LinearLayout.LayoutParams(it.layoutParams as LinearLayout.LayoutParams) }
        }
    }

    override fun bindItem(holder: BindingAdapter.BindingViewHolder<Any, ItemProfileCarouselCardBinding>, item: Any, payloads: List<Any>) {
        // Every item must be a FilterGroup, because the cast throws for anything else.
        val model = item as FilterGroup
        val context = holder.itemView.context
        with(holder.binding as ItemProfileCarouselCardBinding) {
            tvTitle.text = model.title
            contentContainer.apply {
                // A recycled holder still holds the previous item's views, and clearing them keeps
                // icons from piling up.
                if (childCount != 0) removeAllViewsInLayout()
                // Uses a fresh copy of the saved params because the All case changes margins on
                // the current params. Without this reset, those margins would carry over to a
                // Clear or Custom card bound later in the same holder. Copying also leaves the
                // saved tag unchanged.
                layoutParams = LinearLayout.LayoutParams(tag as LinearLayout.LayoutParams)
                val context = contentContainer.context
                when (val option = model.option) {
                    is Clear -> ImageView(context).also {
                        // A 32 dp square with 5 dp padding on each side leaves a 22 dp area for
                        // the clock icon.
                        it.layoutParams = LinearLayout.LayoutParams(dpToPx(context, 32), dpToPx(context, 32)).apply {
                            setMargins(0, 0, dpToPx(context, 8), 0)
                        }
                        val padding = dpToPx(context, 5)
                        it.setPadding(padding, padding, padding, padding)
                        it.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.color.violet))
                        it.setImageResource(R.drawable.ic_time)
                        it.setBackgroundResource(R.drawable.bg_text_round_border)
                    }.also { addView(it) }

                    is Custom -> TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(0, 0, dpToPx(context, 8), 0)
                        }
                        text = option.discount
                        textSize = 16F
                        setTextColor(context.getThemeColor(R.color.colorAccent))
                        setBackgroundResource(R.drawable.bg_text_round_border)
                        setPadding(
                            dpToPx(context, 10),
                            dpToPx(context, 2),
                            dpToPx(context, 10),
                            dpToPx(context, 2)
                        )
                    }.also { addView(it) }

                    is All -> {
                        // For All, the container itself gets 16 dp side margins and a 13 dp bottom
                        // margin around the logo row.
                        val horizontalPadding = dpToPx(context, 16)
                        (layoutParams as LinearLayout.LayoutParams).setMargins(horizontalPadding, 0, horizontalPadding, dpToPx(context, 13))
                        listOf(
                            R.drawable.ic_logo_mir, R.drawable.ic_logo_visa, R.drawable.ic_logo_maestro, R.drawable.ic_logo_master_card
                        ).forEachIndexed { index, image ->
                            val marginEnd = if (index != 3) dpToPx(context, 3) else 0

                            ImageView(context).also {
                                it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(context, 14)).apply {
                                    setMargins(0, 0, marginEnd, 0)
                                }
                                it.setImageResource(image)
                            }.also { addView(it) }
                        }
                    }
                }
            }
            // Custom cards are outlined with a 1 dp stroke on a transparent background. Clear and
            // All cards drop the stroke and get a filled background, which also undoes styling
            // left by a Custom card in a recycled holder.
            if (model.option is Custom) {
                root.strokeWidth = dpToPx(context, 1)
                root.strokeColor = context.getThemeColor(R.color.statusInactiveLineColor)
                root.setCardBackgroundColor(context.getThemeColor(android.R.color.transparent))
            } else if (model.option is Clear || model.option is All) {
                root.strokeWidth = 0
                root.setStrokeColor(null as ColorStateList?)
                root.setCardBackgroundColor(context.getThemeColor(R.color.smokyButtonColor))
            }
            // The listener is set again on each bind so that the click handler holds the current
            // model, not one from an earlier bind of this holder.
            holder.setItemClickListener(root) { CarouselClickHandler(this@ProfileCardsAdapter, model).invoke(it) }
        }
    }
}
