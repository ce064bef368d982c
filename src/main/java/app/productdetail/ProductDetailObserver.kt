/*
 * Binds each state emitted for the product screen onto the fragment's views. A loading state shows
 * only the progress indicator, and an empty or failed state shows only the error container. A data
 * state fills the whole card and then reveals it. The data branch reads one ProductViewData and
 * writes photos, prices, rating, delivery text, sizes, a rebuilt attribute list and the seller
 * block. It calls back into the fragment for adapters, navigation and clicks. Each run sets text,
 * visibility and click listeners again, so the same observer can take repeated emissions.
 */
package app.productdetail

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.product.ProductViewData
import app.util.getQuantityString2
import app.util.getThemeColor
import app.util.separateNumber
import app.util.setupImagePager
import com.melrovio.il.R

class ProductDetailObserver(val fragment: ProductDetailFragment, val context: Context) :
    Observer<Sentinel<*>> {
    override fun onChanged(data: Sentinel<*>) {
        // Any emission not matched below falls to the last branch and leaves the views as they
        // are.
        when (data) {
            is Sentinel.SentinelImpl -> with(fragment.binding) {
                buttonsContainer.isVisible = false
                container.isVisible = false
                errorContainer.errorContainer.isVisible = false
                progress.isVisible = true
            }
            is DataState.EmptyData,
            is Outcome,
            -> with(fragment.binding) {
                container.isVisible = false
                buttonsContainer.isVisible = false
                progress.isVisible = false
                errorContainer.errorContainer.isVisible = true
            }
            is DataState.Data<*> -> with(fragment.binding) {
                // The cast throws ClassCastException if the wrapped value is not a
                // ProductViewData.
                val viewData = data.value as ProductViewData
                val links = viewData.links
                val displaySizes = viewData.displaySizes
                val reviewCount = viewData.reviewCount
                val sizesTable = viewData.sizesTable
                val groups = viewData.groups
                // When the fragment has no photos adapter, both the pager setup and the photo-load
                // callback are skipped.
                fragment.photosAdapter?.let { adapter ->
                    adapter.setupImagePager(links, vpPhotos, indicator)
                    // Each photo load builds a new PhotoLoadLambda over this emission's links and
                    // passes it the loaded view, url and position.
                    adapter.onPhotoLoad = { view, url, position ->
                        PhotoLoadLambda(fragment, links).invoke(view, url, position)
                    }
                }

                tvSale.text = viewData.sale
                tvPrice.text = viewData.price
                // This view shows the brand and is hidden when the brand is null or empty.
                tvVAT.apply {
                    text = viewData.brand
                    isVisible = !viewData.brand.isNullOrEmpty()
                }
                ratingBar.rating = viewData.rating
                tvFeedbacksCount.text = reviewCount.toString()

                tvName.text = viewData.name
                // A null composition hides the whole delivery group. An empty but non-null
                // composition shows the group and hides only the composition line.
                if (viewData.composition == null) {
                    deliveryGroup.isVisible = false
                } else {
                    tvDeliveryTime.text = viewData.composition
                    tvDeliveryTime.isVisible = !viewData.composition.isNullOrEmpty()
                    tvDeliveryType.apply {
                        text = viewData.description
                        isVisible = !viewData.description.isNullOrEmpty()
                    }
                    deliveryGroup.isVisible = true
                }
                // Both feedback views are hidden when there are zero reviews.
                tvFeedbackLabel.isVisible = reviewCount > 0
                tvShowFeedback.isVisible = reviewCount > 0

                // The size table group follows stock, while the click listener is bound either
                // way.
                sizeTableGroup.isVisible = viewData.inStock
                btnSizeTable.setOnClickListener {
                    fragment.openSizesTable(sizesTable)
                }

                fragment.sizesAdapter?.setItems(displaySizes)
                tvDescription.apply {
                    text = viewData.colorName
                    isVisible = !text.isNullOrEmpty()
                }
                containerParameters.isVisible = groups.isNotEmpty()
                fragment.parametersView?.let { view ->
                    val viewGroup = view.container as ViewGroup
                    viewGroup.isVisible = groups.isNotEmpty()
                    // Clearing the old children first stops a repeated emission from appending a
                    // second copy of the attribute list.
                    viewGroup.removeAllViewsInLayout()
                    val inflater = LayoutInflater.from(viewGroup.context)

                    // Each group adds an optional title view, then one inflated row per attribute,
                    // in list order.
                    for ((index, group) in groups.withIndex()) {
                        group.title?.let {
                            val title = inflater.inflate(
                                R.layout.item_detail_info_title,
                                viewGroup,
                                false
                            ) as TextView
                            // Only the first title loses its top margin, and only if the first
                            // group has a title. The inflated left, right and bottom margins are
                            // kept.
                            if (index == 0) {
                                title.setLayoutParams((title.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    setMargins(
                                        leftMargin,
                                        0,
                                        rightMargin,
                                        bottomMargin
                                    )
                                })
                            }
                            title.text = it
                            viewGroup.addView(title)
                        }
                        for (text in group.attributes) {
                            with(
                                ui.binding.ItemDetailInfoBinding.bind(
                                    inflater.inflate(
                                        R.layout.item_detail_info,
                                        viewGroup,
                                        false
                                    )
                                )
                            ) {
                                tvTitle.text = text.name
                                tvValue.text = text.value
                                // Highlighted values are underlined and made clickable, and a
                                // click passes the value view and the attribute to the parameters
                                // view.
                                if (text.isHighlighted) {
                                    tvValue.paintFlags = tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                    tvValue.setOnClickListener {
                                        view.onAttributeClick(tvValue, text)
                                    }
                                }
                                // The three layout listeners share one rule, applied only when a
                                // layout leaves the reported view's width unchanged. If the title
                                // and value widths together exceed the row width, the dots are
                                // hidden; otherwise they are shown and shifted by minus the value
                                // width. In a row 300 wide, a title of 120 and a value of 150 sum
                                // to 270, so the dots show at offset -150. A value of 200 sums to
                                // 320 and hides them.
                                lineContainer.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                                    val titleWidth: Int = tvTitle.width
                                    val valueWidth: Int = tvValue.width
                                    if (oldRight - oldLeft == right - left) {
                                        if (titleWidth + valueWidth > right - left) {
                                            dots.setVisible(false)
                                        } else {
                                            dots.setVisible(true)
                                            dots.setTopOffset(-valueWidth.toFloat())
                                        }
                                        // A height change re-lays the dots, here only while they
                                        // are visible.
                                        if (oldBottom - oldTop != bottom - top && dots.isVisible) {
                                            dots.requestLayout()
                                        }
                                    }
                                }
                                tvTitle.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                                    val titleWidth: Int = tvTitle.width
                                    val valueWidth: Int = tvValue.width
                                    if (oldRight - oldLeft == right - left) {
                                        // The title and value listeners compare against the row's
                                        // current width. On a height change they re-lay the dots
                                        // whether or not the dots are visible.
                                        if (titleWidth + valueWidth > lineContainer.width) {
                                            dots.setVisible(false)
                                        } else {
                                            dots.setVisible(true)
                                            dots.setTopOffset(-valueWidth.toFloat())
                                        }
                                        if (oldBottom - oldTop != bottom - top) {
                                            dots.requestLayout()
                                        }
                                    }
                                }
                                tvValue.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                                    val titleWidth: Int = tvTitle.width
                                    val valueWidth: Int = tvValue.width
                                    if (oldRight - oldLeft == right - left) {
                                        if (titleWidth + valueWidth > lineContainer.width) {
                                            dots.setVisible(false)
                                        } else {
                                            dots.setVisible(true)
                                            dots.setTopOffset(-valueWidth.toFloat())
                                        }
                                        if (oldBottom - oldTop != bottom - top) {
                                            dots.requestLayout()
                                        }
                                    }
                                }
                                // Any text change re-lays the view, which fires its layout
                                // listener and runs the dots check again.
                                tvValue.addTextChangedListener(afterTextChanged = {
                                    tvValue.requestLayout()
                                })
                                tvTitle.addTextChangedListener(afterTextChanged = {
                                    tvTitle.requestLayout()
                                })
                                // Rows are inflated with attachToRoot false, so each row is
                                // attached here, after its listeners are in place.
                                viewGroup.addView(lineContainer)
                            }
                        }
                    }
                }

                btnBack.setOnClickListener { fragment.findNavController().navigateUp() }
                btnShare.isVisible = true
                with(btnAddToCart) {
                    text = fragment.getString(R.string.addToCart)
                    // With no display sizes the add-to-cart button stays disabled. A click passes
                    // the whole view data to the fragment.
                    isEnabled = displaySizes.isNotEmpty()
                    setOnClickListener {
                        fragment.onAddToCartClick(viewData)
                    }
                }
                val sellerInfo = viewData.sellerInfo
                // A null seller info hides the seller block. Otherwise the legal info is read from
                // the same view data.
                if (sellerInfo == null) {
                    containerSeller.isVisible = false
                } else {
                    val sellerLegalInfo = viewData.sellerLegalInfo!!
                    containerSeller.isVisible = true
                    tvSellerName.text = sellerLegalInfo.supplierName

                    // The feedback count picks the plural form, and its separated form fills the
                    // text.
                    val reputationStr = context.resources.getQuantityString(
                        R.plurals.reviews_plurals,
                        sellerInfo.feedbacksCount,
                        sellerInfo.feedbacksCount.separateNumber()
                    )
                    // The gray span covers exactly the trailing reputation text. For a valuation
                    // shown as "4.8", the prefix "4.8 · " has 6 characters. A 10-character
                    // reputation string then gives a 16-character text and a span from 6 to 16.
                    val str = "${sellerInfo.valuation} ·" + " " + reputationStr
                    val builder = SpannableString(str)
                    builder.setSpan(
                        ForegroundColorSpan(context.getThemeColor(R.color.textGray)),
                        str.length - reputationStr.length,
                        str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvSellerReputation.text = builder

                    // The reputation line is hidden when the seller's rating is marked invisible.
                    tvSellerReputation.isVisible = !sellerInfo.ratingIsInvisible
                    tvSoldCount.text = sellerInfo.saleItemQuantity.separateNumber()
                    tvSoldLabel.text = context.getQuantityString2(
                        R.plurals.goods_sold_plurals,
                        sellerInfo.saleItemQuantity
                    )

                    val percent = sellerInfo.defectPercent
                    // first decimal digit of the percentage
                    val fraction = (percent * 10 % 10).toInt()
                    // A nonzero first decimal keeps the full percent and uses that digit to choose
                    // the plural. Otherwise the percent is truncated to a whole number, which is
                    // used for both. For 2.5 the fraction is 5, giving "2.5" and quantity 5. For
                    // 3.0 the fraction is 0, giving "3" and quantity 3.
                    val (value, quantity) = if (fraction != 0) {
                        percent to fraction
                    } else {
                        percent.toInt() to percent.toInt()
                    }
                    // The percent sign follows a narrow no-break space (U+202F), so it cannot wrap
                    // away from the number.
                    tvPercent.text = "$value\u202F%"
                    tvDefectLabel.text =
                        context.getQuantityString2(R.plurals.goods_defect_plurals, quantity)

                    btnSellerInfo.setOnClickListener {
                        fragment.showSellerInfo()
                    }
                }
                // Content is revealed only after every view above is filled, and progress and
                // error are hidden at the same time.
                progress.isVisible = false
                errorContainer.errorContainer.isVisible = false
                container.isVisible = true
                buttonsContainer.isVisible = true
            }
            else -> {}
        }
    }
}
