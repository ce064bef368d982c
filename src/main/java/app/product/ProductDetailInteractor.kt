/*
 * Builds the display data for a product card: colour variants, prices, images, attribute sections,
 * sizes in stock, a delivery estimate, similar products and favourite state. Most loaders first
 * fetch discount catalog params from the remote configuration source and pass them to the
 * repository's loadProducts, so the loaded prices carry the current discount. getProduct chains
 * three optional lookups (detail, seller legal info, supplier) and hands the results to
 * getProductData, which builds the view data and stores the configuration it used in
 * lastConfiguration. Similar-product ids are cached per product id, and an entry stays until
 * detach removes it.
 */
package app.product

import app.analytics.EcommerceTracker
import app.cart.RemoteConfigurationDataSource
import app.favorites2.FavoritesInteractor
import app.feedback.interactor.FeedbackInteractor
import app.prefs.AppPreferences
import app.productdetail.ProductColor
import app.productdetail.ProductAttribute
import app.productdetail.ProductSection
import app.util.formatPrice
import app.util2.ImageSize
import auth.AuthUseCase
import com.melrovio.il.R
import com.melrovio.il.screens.product.ProductDetails
import com.melrovio.il.screens.product.SellerInfo
import com.melrovio.il.screens.product.SellerLegalInfo
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import productlist.ListItem
import app.checkout.Country
import app.checkout.DataState
import app.checkout.ResultBase
import app.feedback.interactor.FeedbackSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow

/**
 * authUseCase is a plain constructor parameter without val, so the class does not keep it as a
 * property.
 */
class ProductDetailInteractor(
    val productRepository: ProductDetailRepository,
    val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    val productFormatter: ProductBadgeFactory,
    val favoritesInteractor: FavoritesInteractor,
    val feedbackInteractor: FeedbackInteractor,
    authUseCase: AuthUseCase,
    val appPreferences: AppPreferences,
    val analytics: EcommerceTracker,
) {
    /**
     * Orders the colour variants: the current product first, then the other in-stock colours in
     * load order, then the out-of-stock ones. For example, loading [A out of stock, B current, C
     * in stock] gives [B, C, A].
     */
    suspend fun getColors(productId: Int, colorsProductIds: List<Int>): List<ProductColor> {
        val discount = remoteConfigurationDataSource.getDiscountCatalogParams(true)
        val products = productRepository.loadProducts(colorsProductIds, discount)
        // A single loaded product leaves no other colour to offer, so the picker gets an empty
        // list.
        if (products.size == 1) return emptyList()
        val middle = mutableListOf<ProductColor>()
        val end = mutableListOf<ProductColor>()
        for (product in products) {
            // A colour counts as in stock when any one of its sizes has available stock.
            val isInStock = product.sortedSizes().any { it.hasAvailableStock() }
            val color = ProductColor(product, isInStock)
            when {
                // The current product goes to index 0 even when it is out of stock, so it stays
                // first wherever it appears in the loaded list.
                product.id == productId -> middle.add(0, color)
                isInStock -> middle.add(color)
                else -> end.add(color)
            }
        }
        return middle + end
    }

    /**
     * The discount params are the receiver of the with block and are passed as this to
     * loadProducts. first() throws NoSuchElementException if the repository returns no product for
     * the id.
     */
    suspend fun getProduct(productId: Int) =
        with(remoteConfigurationDataSource.getDiscountCatalogParams(true)) {
            val product = productRepository.loadProducts(listOf(productId), this).first()
            // Each lookup depends on the one before it. Seller legal info needs the detail's id,
            // and supplier info needs the legal info's supplierId. Any exception is turned into
            // null, and a null at one step leaves every later value null, while the product itself
            // still loads.
            val detail = try {
                productRepository.getDetail(productId)
            } catch (e: Exception) {
                null
            }
            val sellerLegal = detail?.let {
                try {
                    productRepository.getSellerLegalInfo(detail.id)
                } catch (e: Exception) {
                    null
                }
            }
            val supplier = sellerLegal?.let {
                try {
                    productRepository.getSellerInfo(sellerLegal.supplierId)
                } catch (e: Exception) {
                    null
                }
            }
            getProductData(product, detail, sellerLegal, supplier)
        }

    /**
     * Builds ProductViewData from an already loaded product and optional detail and seller data. A
     * null detail only drops the description, compositions, feature groups and size table.
     */
    suspend fun getProductData(
        product: Product,
        detail: ProductDetails?,
        sellerLegal: SellerLegalInfo?,
        supplier: SellerInfo?,
    ) = with(remoteConfigurationDataSource.getRemoteConfiguration()) {
        // Records the configuration this card was built with, so it can be read later through
        // lastConfiguration.
        lastConfiguration = this
        // A configured custom fee is passed to the badge factory and changes how the discount
        // label is produced.
        val hasCustomFee = customFee != null
        val images = productFormatter.buildImageLinks(product)
        val productDescription = detail?.description
        val brandAndName = "${product.brand} ${product.name}"
        // The old price is formatted only when the sale price is below the list price. Otherwise
        // the empty string means there is no crossed-out price.
        val oldPrice =
            if (product.salePrice < product.price)
                formatPrice(product.price, productFormatter.currency)
            else ""
        val newPrice = formatPrice(product.salePrice, productFormatter.currency)
        val discount = productFormatter.discountLabel(product, hasCustomFee)
        val reviewsRating = product.rating
        val reviewsCount = product.feedbacks
        val productColors = product.colors
        val productCompositions = detail?.compositions

        // The characteristics section always starts with the product code. The colour and
        // composition rows are added only when there is data for them.
        val productCharacteristics =
            mutableListOf<ProductAttribute>().apply {
                add(
                    ProductAttribute(
                        productFormatter.stringResources.getString(R.string.productCode),
                        product.id.toString(),
                        true
                    )
                )
                if (productColors.isNotEmpty()) {
                    add(
                        ProductAttribute(
                            productFormatter.stringResources.getString(R.string.color),
                            productColors.joinToString(transform = ColorLabelMapper::toApiLabel),
                            false
                        )
                    )
                }
                if (!productCompositions.isNullOrEmpty()) {
                    add(
                        ProductAttribute(
                            productFormatter.stringResources.getString(R.string.composition),
                            productCompositions.joinToString(
                                transform = FeatureFormatter::formatFeature
                            ),
                            false
                        )
                    )
                }
            }
        val productFeatures =
            mutableListOf<ProductSection>().apply {
                add(
                    ProductSection(
                        productFormatter.stringResources.getString(R.string.characteristics),
                        productCharacteristics
                    )
                )
                // Each feature group in the detail becomes its own section after the
                // characteristics one. A group whose features are null gives a section with no
                // attributes.
                detail?.featureGroups?.let { groups ->
                    groups.forEach { group ->
                        val attributes =
                            (group.features ?: emptyList()).map { feature ->
                                ProductAttribute(
                                    feature.name,
                                    StringBuilder().apply {
                                        // Value and measure are joined with a space, so value 42
                                        // with measure cm gives "42 cm". A missing value with a
                                        // measure present gives " cm", and when both are missing
                                        // the text is empty.
                                        if (feature.value.isNullOrEmpty().not()) {
                                            append(
                                                "${feature.value}"
                                            )
                                        }
                                        if (feature.measure.isNullOrEmpty().not()) {
                                            append(
                                                " ${feature.measure}"
                                            )
                                        }
                                    }.toString(),
                                    false
                                )
                            }
                        add(ProductSection(group.groupName, attributes))
                    }
                }
            }
        val sizesInStock = product.sortedSizes().filter { it.hasAvailableStock() }
        // A size choice is needed when more than one size is in stock, or exactly one is in stock
        // and it has a non-empty name. A single unnamed size in stock gives false.
        val productHasSize = sizesInStock.size > 1 ||
                sizesInStock.size == 1 && !sizesInStock[0].name.isNullOrEmpty()
        var delivery: String? = null
        var deliveryTime: String? = null
        // The delivery label and time stay null when the country has no delivery available.
        if (productFormatter.country.isDeliveryAvailable()) {
            delivery =
                "${productFormatter.stringResources.getString(R.string.delivery)} ${productFormatter.stringResources.getString(R.string.wildberries)}"
            // this.delivery is the configuration's delivery list, not the local var above it. The
            // minimum days of its first entry is the fallback estimate, and an empty list gives 0.
            val daysMinimum = this.delivery.firstOrNull()?.daysInterval?.min ?: 0
            val hoursToStock = product.deliveryHoursToStock
            val hoursDelivery = product.deliveryHours
            // The product's hours to stock plus its delivery hours are used only when
            // showCatalogDeliveryDays is true and both values are present. Otherwise the minimum
            // days are turned into hours, so 2 days gives 48.
            val hours =
                if (this.showCatalogDeliveryDays == true
                    && hoursToStock != null
                    && hoursDelivery != null
                ) {
                    hoursDelivery + hoursToStock
                } else {
                    daysMinimum * 24
                }
            deliveryTime = productFormatter.timeFormatter.formatRange(hours)
        }
        ProductViewData(
            product,
            detail,
            images,
            brandAndName,
            oldPrice,
            newPrice,
            discount,
            delivery,
            deliveryTime,
            reviewsRating.toFloat(),
            reviewsCount,
            productFeatures,
            productHasSize,
            detail?.sizesTable,
            sizesInStock,
            productDescription,
            sellerLegal,
            supplier
        )
    }

    /**
     * Loads one page of up to 25 similar products starting at offset and appends it to the models
     * from earlier pages.
     */
    suspend fun getSimilarProducts(
        similarProductsIds: List<Int>,
        offset: Int,
        smallProducts: List<ListItem.ProductModel>?
    ): SimilarProductsModel {
        // Clamps the page end to the list size. With 60 ids and offset 50, the page covers ids 50
        // until 60, and 60 is returned as the next offset.
        val toIndex = if (offset + 25 > similarProductsIds.size) similarProductsIds.size else offset + 25
        val ids = similarProductsIds.subList(offset, toIndex)
        // Offset 0 starts a new list and ignores any models passed in.
        val oldProducts = if (offset == 0 || smallProducts == null) emptyList() else smallProducts
        val discount = remoteConfigurationDataSource.getDiscountCatalogParams(true)
        // Only products with at least one size in stock are shown
        val smallModels = productRepository.loadProducts(ids, discount).mapNotNull { product ->
            val imageSize = ImageSize.LARGE.value
            // The image path groups products by id rounded down to a multiple of ten thousand. For
            // example, id 1234567 gives the folder 1230000.
            val imageUrl =
                "https://img1.images.example/$imageSize/new/${product.id / 10000 * 10000}/${product.id}-1.jpg"
            val image = SourceLink(imageUrl, null)
            val saleLabel = formatPrice(product.salePrice, productFormatter.currency)
            val priceLabel =
                if (product.sale != 0)
                    formatPrice(product.price, productFormatter.currency)
                else ""
            val labelsAndName = "${product.brand} ${product.name}"
            val sizesInStock = product.sortedSizes().any { it.hasAvailableStock() }
            if (sizesInStock) {
                ListItem.ProductModel(
                    product,
                    listOf(image),
                    priceLabel,
                    saleLabel,
                    labelsAndName,
                    product.rating.toFloat(),
                    product.feedbacks.toString(),
                    false
                )
            } else null
        }
        // The last flag turns true once the page reaches the end of the id list, which tells
        // callers there is nothing more to load.
        return SimilarProductsModel(oldProducts + smallModels, toIndex, similarProductsIds.size == toIndex)
    }

    /**
     * A product whose isAdult is false or null is always purchasable. An adult product is
     * purchasable only when the preferences mark the user as adult.
     */
    fun isPurchasable(product: Product) = product.isAdult != true || appPreferences.isAdult()

    /**
     * Favourite ids are stored as strings, so the int id is converted before the lookup.
     */
    fun isFavorite(id: Int) =
        favoritesInteractor.getFavoriteIds().contains(id.toString())

    /**
     * Favourite changes of [productId]: its current state first, then every later change made
     * through the favourites interactor.
     */
    fun favoriteUpdates(productId: Int): Flow<Pair<Int, Boolean>> = flow {
        emitFavoriteUpdate(productId, this@ProductDetailInteractor)
        emitAll(favoritesInteractor.favoriteChanges.filter { it.first == productId })
    }

    /** The colour variants of the product with the given colour product ids; see [getColors]. */
    suspend fun getAvailableColors(productId: Int, colorsProductIds: List<Int>): List<ProductColor> =
        getColors(productId, colorsProductIds)

    /** Ids of the products similar to [productId]. */
    suspend fun getSimilarProductsIds(productId: Int): List<Int> =
        similarIdsCache.getOrPut(productId) { productRepository.getSimilarProducts(productId) }

    /** Reviews of [product] for the card's carousel (feedbacks are keyed by the product id). */
    suspend fun getFeedbacks(product: Product, country: Country): ResultBase<FeedbackSummary> =
        DataState.Data(
            feedbackInteractor.getCarouselFeedbacks(product.id, product.root)
        )

    /** Forgets what was cached for [productId] when its screen is closed. */
    /** The remote configuration of the last product loaded here, or null before the first. */
    @Volatile
    var lastConfiguration: com.melrovio.il.global.model.RemoteConfiguration? = null

    /**
     * Removes the cached similar ids for this product, so the next getSimilarProductsIds call asks
     * the repository again.
     */
    fun detach(productId: Int) {
        similarIdsCache.remove(productId)
    }

    /**
     * Keyed by product id and filled by getOrPut in getSimilarProductsIds. A cached entry is
     * reused until detach removes it.
     */
    private val similarIdsCache = HashMap<Int, List<Int>>()
}
