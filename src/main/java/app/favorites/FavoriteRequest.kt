package app.favorites

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The analytics "tail" of a product action: where the user found the product (urlType), the
 * screen the action came from when it differs (source), the request behind the list (search
 * text, category), the position of the product or block, and for catalog lists the sort and page.
 *
 * It is written into a product's tailUrl as "position|screen|section|block": AnalyticsEventParser
 * reads the first numeric part back as the index and the three parts after it as the list name.
 */
@Parcelize
data class FavoriteRequest(
    val urlType: UrlType,
    val source: FavoriteSource? = null,
    val requestParam: String? = null,
    val blockId: Int = 0,
    val sort: SortType? = null,
    val page: Int = 0,
) : Parcelable {

    /**
     * The form Java callers use: urlType and position, where mask bit 8 set means "position not
     * given" (then it is 0), as in Kotlin's default-argument masks.
     */
    constructor(urlType: UrlType, position: Int, mask: Int) :
        this(urlType, null, null, if (mask and 8 != 0) 0 else position)

    /** The position of the product (or block) in its list. */
    @IgnoredOnParcel
    val position: Int get() = blockId

    /** Numeric first part of the tail string: the position. */
    @IgnoredOnParcel
    val prefix: String get() = blockId.toString()

    /** Screen the action came from. */
    @IgnoredOnParcel
    val screen: TailPart get() = TailPart(source?.value ?: urlType.screen)

    /** Section of the screen: the kind of link or list. */
    @IgnoredOnParcel
    val section: TailPart get() = TailPart(urlType.section)

    /** Block within the section: the request behind the list, if any. */
    @IgnoredOnParcel
    val block: TailPart get() = TailPart(requestParam.orEmpty())

    @IgnoredOnParcel
    val first: TailPart get() = screen

    @IgnoredOnParcel
    val second: TailPart get() = section

    @IgnoredOnParcel
    val third: TailPart get() = block

    @IgnoredOnParcel
    val part1: TailPart get() = screen

    @IgnoredOnParcel
    val part2: TailPart get() = section

    @IgnoredOnParcel
    val part3: TailPart get() = block

    /** "position|screen|section|block", the form stored in a product's tailUrl. */
    fun toTailUrl(): String = "$prefix|${first.getValue()}|${second.getValue()}|${third.getValue()}"

    companion object {
        /**
         * copy for Java callers: the arguments in the order urlType, source, requestParam,
         * position; each bit of mask (1, 2, 4, 8) set keeps the request's own value instead.
         */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(
            request: FavoriteRequest,
            urlType: UrlType?,
            source: FavoriteSource?,
            requestParam: String?,
            position: Int,
            mask: Int,
        ): FavoriteRequest = request.copy(
            urlType = if (mask and 1 != 0 || urlType == null) request.urlType else urlType,
            source = if (mask and 2 != 0) request.source else source,
            requestParam = if (mask and 4 != 0) request.requestParam else requestParam,
            blockId = if (mask and 8 != 0) request.blockId else position,
        )
    }
}

/** One part of the analytics tail. */
class TailPart(private val code: String) {
    fun getValue(): String = code
    fun value(): String = code
    fun analyticsName(): String = code
    override fun toString(): String = code
    override fun equals(other: Any?): Boolean = other is TailPart && other.code == code
    override fun hashCode(): Int = code.hashCode()
}

/** Where a product link was found: the analytics screen and section. */
enum class UrlType(val screen: String, val section: String) {
    CATEGORY("catalog", "category"),
    BOTTOM_BANNER("catalog", "bottom_banner"),
    BRAND_BUTTON("product_card", "brand"),
    SIMILAR("product_card", "similar"),
    BRAND_URL("deeplink", "brand"),
    PRODUCT_URL("deeplink", "product"),
    SEARCH_URL("deeplink", "search"),
    SEARCH_RECENT("search", "recent"),
    SEARCH_SUGGESTION("search", "suggestion"),
    SEARCH_TEXT_QUERY("search", "text_query"),
    CART("cart", "cart"),
    LAST_SEEN("recently_viewed", "last_seen"),
    PAST_ORDERS("orders", "past_orders"),
}

/** The screen an action was taken on, when it is not the one the link was found on. */
enum class FavoriteSource(val value: String) {
    CATALOG("catalog"),
    FAVORITES("favorites"),
    PRODUCT_CARD("product_card"),
}

/** Catalog lists name the source of a page request RequestSource. */
typealias RequestSource = FavoriteSource

/** Sort order of a catalog list, as the catalog service names it. */
enum class SortType(val value: String) {
    POPULAR("popular"),
    RATE("rate"),
    NEWLY("newly"),
    SALE("sale"),
    PRICE_UP("priceup"),
    PRICE_DOWN("pricedown"),
}
