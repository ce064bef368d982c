@file:JvmName("ProductDetailStatesKt")
@file:JvmMultifileClass

package app.productdetail

import android.content.Context
import androidx.annotation.PluralsRes
import app.feedback.adapter.FeedbackItem
import app.product.SourceLink
import com.melrovio.il.R
import com.melrovio.il.screens.product.SellerInfo
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import productlist.ListItem

/**
 * What the product card's header shows of a loaded product: its photos, the colours to switch
 * to, and the seller's rating (null when the seller is unknown; the seller block is then hidden).
 */
class ProductCard(
    val images: ProductImages,
    val colors: List<ProductColor>,
    val feedbacks: SellerRating?,
)

/** The product's photos; each link holds the big picture as src and the smaller one as label. */
class ProductImages(val links: List<SourceLink>) {
    /**
     * The links with the picture fitting the screen as src: narrow screens (up to 720 px) load
     * the smaller picture first and keep the big one as the label.
     */
    fun selectedByResolution(context: Context): List<SourceLink> {
        val width = context.resources.displayMetrics.widthPixels
        if (width > NARROW_SCREEN_PX) return links
        return links.map { link -> link.label?.let { SourceLink(it, link.src) } ?: link }
    }

    private companion object {
        const val NARROW_SCREEN_PX = 720
    }
}

/** The seller's rating: the average shown on the rating bar and the sold-goods count text. */
class SellerRating(val averageRating: Double, val descending: String) {
    companion object {
        fun of(info: SellerInfo): SellerRating = SellerRating(
            info.valuation.replace(',', '.').toDoubleOrNull() ?: 0.0,
            info.saleItemQuantity.toString()
        )
    }
}

/** A text that needs a context to be shown (the delivery time of the card). */
class DynamicText(private val text: String) {
    fun getDynamicString(context: Context): CharSequence = text
}

/**
 * The reviews part of the card: the seller's defect rate and sales, the link to all reviews,
 * the review carousel with its photos, and the similar products shown under it.
 */
class FeedbackCard(
    val reviewCount: Int,
    val seller: SellerInfo?,
    val similarProducts: List<ListItem.ProductModel>,
    val photos: List<SourceLink>,
    val similarFeedbacks: List<FeedbackItem>,
) {
    /** Text of the link that opens all reviews: the review count. */
    val tvShowFeedback: CharSequence get() = reviewCount.toString()

    /** The seller's defect percentage, or nothing when the seller is unknown. */
    fun getVisibleDefectPercent(context: Context): CharSequence? =
        seller?.let { "${it.defectPercent}\u202F%" }

    /** The seller's sold goods with their plural label, or nothing when the seller is unknown. */
    fun getVisibleSalesCount(context: Context): CharSequence? =
        seller?.let {
            "${it.saleItemQuantity} " +
                context.resources.getQuantityString(R.plurals.goods_sold_plurals, it.saleItemQuantity, it.saleItemQuantity)
        }
}

/** A size can be chosen when some stock holds it. */
val Size.available: Boolean get() = hasAvailableStock()

/** 1 when the product is priced per size (its sizes carry their own prices), else 0. */
val Product.sizePriceMode: Int get() = if (diffPrice) 1 else 0

/** Plural text whose only argument is the quantity itself. */
fun Context.getQuantityString2(@PluralsRes stringId: Int, quantity: Int): String =
    resources.getQuantityString(stringId, quantity, quantity)

/** The characteristics sections of the card. */
val app.product.ProductViewData.groups: List<ProductSection> get() = detailGroups
