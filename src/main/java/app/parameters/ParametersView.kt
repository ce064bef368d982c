package app.parameters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.productdetail.ProductAttribute
import app.productdetail.ProductSection
import com.melrovio.il.R
import com.melrovio.il.screens.productlist.Size
import ui.binding.ItemDetailInfoBinding

/**
 * The product card's characteristics: each section's title, then one line a characteristic with
 * its name and value joined by a dot leader. A highlighted value (the article number) is
 * underlined, and a tap on it hands the value to [onCopyClick].
 */
class ParametersView(val container: ViewGroup) {

    /** Receives the value of a tapped highlighted characteristic (the article number). */
    var onCopyClick: ((String) -> Unit)? = null

    /**
     * Shows the sections in place of the lines shown before; the container hides when there are
     * none. The chosen size, when there is one, is added as the first line of the first section.
     */
    fun bind(groups: List<ProductSection>, selected: Size?) {
        container.removeAllViews()
        container.isVisible = groups.isNotEmpty()
        val inflater = LayoutInflater.from(container.context)
        groups.forEachIndexed { index, group ->
            group.title?.let { title ->
                val titleView = inflater.inflate(R.layout.item_detail_info_title, container, false) as TextView
                if (index == 0) {
                    (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                }
                titleView.text = title
                container.addView(titleView)
            }
            if (index == 0 && selected != null) {
                val name = selected.name.ifEmpty { selected.origName }
                addLine(inflater, ProductAttribute(container.context.getString(R.string.size), name, false))
            }
            group.attributes.forEach { addLine(inflater, it) }
        }
    }

    private fun addLine(inflater: LayoutInflater, attribute: ProductAttribute) {
        val line = ItemDetailInfoBinding.inflate(inflater, container, false)
        line.tvTitle.text = attribute.name
        line.tvValue.text = attribute.value
        if (attribute.isHighlighted) {
            line.tvValue.paintFlags = line.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            line.tvValue.setOnClickListener { onAttributeClick(line.tvValue, attribute) }
        }
        // The dots fill the gap only when title and value fit on one line.
        line.lineContainer.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val fits = line.tvTitle.width + line.tvValue.width <= right - left
            line.dots.setVisible(fits)
            if (fits) line.dots.setTopOffset(-line.tvValue.width.toFloat())
        }
        container.addView(line.root)
    }

    /** A tap on a highlighted characteristic: its value goes to [onCopyClick]. */
    fun onAttributeClick(view: TextView, attribute: ProductAttribute) {
        onCopyClick?.invoke(attribute.value)
    }
}
