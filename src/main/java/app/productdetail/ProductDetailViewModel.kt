package app.productdetail

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart.domain.CartInteractor
import app.checkout.DataState
import app.checkout.Country
import app.checkout.ResultBase
import app.checkout.Sentinel
import app.delivery.ReviewFragmentFactory
import app.analytics.FavoriteEvent
import app.favorites.FavoriteRequest
import app.feedback.interactor.FeedbackSummary
import com.github.terrakok.cicerone.Router
import app.livedata.SingleLiveEvent
import app.navigation.Payload
import app.network.NetworkManager
import app.product.ProductDetailInteractor
import app.product.ProductViewData
import app.product.SourceLink
import app.recentlyviewed.RecentlyViewedInteractor
import app.util.formatPrice
import app.util.toBigDecimalPrice
import app.util2.DispatcherHolder
import com.melrovio.il.R
import com.melrovio.il.screens.product.SellerLegalInfo
import com.melrovio.il.screens.product.SizesTable
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import productlist.ListItem

class ProductDetailViewModel(
    var productId: Int,
    @JvmField var product: Product?, // null until the product is loaded
    private val analyticsTail: FavoriteRequest,
    private val currentCountry: Country,
    val interactor: ProductDetailInteractor,
    private val cartInteractor: CartInteractor,
    val recentlyViewedInteractor: RecentlyViewedInteractor,
    router: Router,
    val dispatchersProvider: DispatcherHolder,
    networkManager: NetworkManager
): CatalogViewModel(router, interactor.appPreferences, analyticsTail) {

    private var updateJob: Job? = null
    private var colorsJob: Job? = null
    private var similarIdsJob: Job? = null
    private var similarPageJob: Job? = null
    private var feedbacksJob: Job? = null

    private var similarIds = emptyList<Int>()
    /**
     * Offset into similarIds where the next page starts.
     */
    var currentPosition = 0
    var isLoadingSimilar = false
    var isLastPage = false

    private val productState = MutableLiveData<Sentinel<ProductViewData>>()

    private val colors = MutableLiveData<List<ProductColor>>()
    private val similarItems = MutableLiveData<List<ListItem.ProductModel>?>()
    private val isFavorite = SingleLiveEvent<Boolean>()
    private val priceLabels = MutableLiveData<Pair<String, String>>()

    val feedbacks = MutableLiveData<ResultBase<FeedbackSummary>>()

    val productEvent = SingleLiveEvent<ProductViewData?>()
    val favoriteEvent: SingleLiveEvent<Pair<ProductViewData, FavoriteRequest>> get() = selectSizeEvent
    val sizesTableEvent: SingleLiveEvent<Pair<SizesTable, Int?>> get() = sizeSelectedEvent
    val messageEvent = SingleLiveEvent<String?>()
    val cartMessageEvent = SingleLiveEvent<Int>()
    val photosEvent = SingleLiveEvent<Pair<ArrayList<SourceLink>, Int>>()
    @JvmField val sellerLegalInfoEvent = SingleLiveEvent<SellerLegalInfo>()

    init {
        productState.value = when {
            product == null -> DataState.Loading
            // A price of zero is shown as the empty state, and the error branch of updateProduct
            // uses the same zero-price rule.
            product!!.price == 0 -> DataState.Empty
            else -> {
                val sizes = product!!.sortedSizes()
                // The old price is filled only when the sale price is lower, otherwise it stays
                // blank. Stock counts as available with two or more sizes, or exactly one size
                // whose name is not empty.
                DataState.Data(
                    ProductViewData(
                        product = product!!,
                        links = @Suppress("DEPRECATION") interactor.productFormatter.buildImageLinks(product!!),
                        name = "${product!!.brand} ${product!!.name}",
                        price = if (product!!.salePrice < product!!.price)
                            formatPrice(
                                product!!.price,
                                @Suppress("DEPRECATION") interactor.productFormatter.currency
                            ) else "",
                        sale = formatPrice(
                            product!!.salePrice,
                            @Suppress("DEPRECATION") interactor.productFormatter.currency
                        ),
                        brand = @Suppress("DEPRECATION") interactor.productFormatter.discountLabel(
                            product!!,
                            interactor.lastConfiguration?.customFee != null
                        ),
                        rating = product!!.rating,
                        reviewCount = product!!.feedbacks,
                        detailGroups = listOf(),
                        inStock = sizes.size > 1 || sizes.size == 1 && sizes[0].name.isNotEmpty(),
                        displaySizes = sizes
                    )
                )
            }
        }

        // Only pairs for this productId update isFavorite.
        interactor.favoriteUpdates(productId)
            .flowOn(dispatchersProvider.ioDispatcher)
            .filter { it.first == productId }
            .onEach { isFavorite.value = it.second }
            .launchIn(viewModelScope)

        // Only a recovered connection triggers a reload, and repeated true values are dropped so
        // one recovery reloads once.
        networkManager.observeConnectivity().flowOn(dispatchersProvider.ioDispatcher)
            .distinctUntilChanged()
            .filter { it } // we need only 'true', if network is recovered
            .onEach {
                // Passing false keeps the current content on screen instead of switching to
                // Loading.
                updateProduct(false) // load product state if network appears
            }
            .launchIn(viewModelScope)
    }

    class Factory(
        private val productId: Int,
        private val product: Product?,
        private val analyticsTail: FavoriteRequest,
        private val currentCountry: Country,
        private val interactor: ProductDetailInteractor,
        private val cartInteractor: CartInteractor,
        private val recentlyViewedInteractor: RecentlyViewedInteractor,
        private val router: Router,
        private val networkManager: NetworkManager,
        private val dispatchersProvider: DispatcherHolder
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The factory always builds a ProductDetailViewModel, whatever modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProductDetailViewModel(
                productId,
                product,
                analyticsTail,
                currentCountry,
                interactor,
                cartInteractor,
                recentlyViewedInteractor,
                router,
                dispatchersProvider,
                networkManager
            ) as T
        }
    }

    private fun loadColors(productId: Int, ids: List<Int>?) {
        // Colors load at most once: once the list holds a value, or when the product has no color
        // ids, nothing is requested.
        if (colors.value == null && ids != null) {
            colorsJob?.cancel()
            colorsJob = viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
                // The color whose id equals productId is marked as the current one.
                colors.value = interactor.getAvailableColors(productId, ids)
            }
        }
    }

    private fun loadFeedbacks(product: Product) {
        // A product with zero feedbacks makes no request, so feedbacks keeps its previous value.
        if (product.feedbacks != 0) {
            feedbacksJob = viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
                feedbacks.value = interactor.getFeedbacks(product, currentCountry)
            }
        }
    }

    /**
     * Resets the similar products paging and reloads the similar product ids.
     */
    private fun resetSimilar(productId: Int) {
        @Suppress("DEPRECATION")
        similarIds = emptyList()
        // Paging restarts at position 0 before the new ids arrive.
        currentPosition = 0
        isLastPage = false

        similarIdsJob?.cancel()
        similarIdsJob = viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            similarIds = interactor.getSimilarProductsIds(productId)
            // Clearing the list makes the first page start from no previous items rather than
            // appending to the old product's list.
            similarItems.value = null
            loadNextSimilarPage()
        }
    }

    override fun onCleared() {
        // The interactor is detached from this productId when the screen's model is cleared.
        interactor.detach(productId)
        updateJob?.cancel()
    }

    /** @param selectedReviewPosition position of the review to scroll to, or null
     */
    fun openReviews(selectedReviewPosition: Int?) {
        product?.let {
            router.navigateTo(
                Payload.push(
                    ReviewFragmentFactory(
                        it.id,
                        it.root,
                        selectedReviewPosition
                    )
                )
            )
        }
    }

    fun loadNextSimilarPage() {
        isLoadingSimilar = true

        // Only the latest page request may write its result; a newer call cancels the one still
        // running.
        similarPageJob?.cancel()
        similarPageJob = viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            try {
                val pageResult =
                    withContext(dispatchersProvider.mainDispatcher) {
                        interactor.getSimilarProducts(similarIds, currentPosition, similarItems.value)
                    }
                similarItems.value = pageResult.items
                currentPosition = pageResult.currentPosition
                isLastPage = pageResult.isLastPage
                isLoadingSimilar = false
            } catch (e: Exception) {
                // just don't deliver items or move the paging position
                if (e !is CancellationException) isLoadingSimilar = false
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    fun showPhotos(photos: List<SourceLink>, position: Int) {
        // photosEvent carries an ArrayList, so the list is copied into one.
        val photos = ArrayList<SourceLink>().apply { addAll(photos) }
        photosEvent.value = photos to position
    }

    fun onProductLoaded(data: ProductViewData) {
        productState.value = DataState.Data(data)
        val product = data.product
        viewModelScope.launch(dispatchersProvider.mainDispatcher) {
            recentlyViewedInteractor.addProduct(product)
        }
        interactor.analytics.onViewItem(
            FavoriteEvent(
                productId = product.id,
                name = product.name,
                brand = product.brand,
                category = null,
                priceValue = product.salePrice.toBigDecimalPrice,
                quantity = 1,
                listName = analyticsTail.screen.analyticsName() + "|" + analyticsTail.section.analyticsName() + "|" + analyticsTail.block.analyticsName(),
                id = analyticsTail.position
            )
        )
    }

    fun updateProduct(delayProduct: Boolean) {
        // With delayProduct false the previous state stays visible while the request runs.
        if (delayProduct) {
            productState.value = DataState.Loading
        }
        // The previous request is cancelled so an older response cannot overwrite a newer one.
        updateJob?.cancel()
        updateJob = viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            try {
                val data = withContext(dispatchersProvider.mainDispatcher) {
                    @Suppress("DEPRECATION")
                    interactor.getProduct(productId)
                }
                product = data.product
                // A product that is not purchasable goes to productEvent and leaves productState
                // unchanged.
                if (interactor.isPurchasable(data.product)) {
                    onProductLoaded(data)
                } else {
                    productEvent.value = data
                }
                loadColors(productId, data.details?.colors)
                resetSimilar(productId)
                loadFeedbacks(data.product)
                // This catches kotlinx cancellation too, since its CancellationException is an
                // alias of the java.util.concurrent one, so a cancelled update never becomes an
                // error state.
                isFavorite.value = interactor.isFavorite(productId)
            } catch (e: CancellationException) {
                // on cancelling just do nothing
            } catch (e: Exception) {
                // An error replaces the screen only when nothing with a price is shown yet; a
                // product with a non-zero price stays visible after a failed refresh.
                if (product != null && product!!.price != 0) {
                    // a product with a known price is already shown
                } else {
                    productState.value = DataState.Error(e)
                }
            }
        }
    }

    fun addItemToCart(product: Product, size: Size, tail: FavoriteRequest) {
        viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            withContext(dispatchersProvider.mainDispatcher) {
                cartInteractor.addProduct(product, size, tail)
            }
            // The confirmation is posted only after addProduct returns; if it throws, no message
            // is shown.
            cartMessageEvent.value = R.string.didAddToCart
        }
    }

    fun goBack() = router.exit()

    // Members that the fragment, its observers and the extension files of this package read.

    /** The colour option being switched to, or null. */
    var selectedColorOption: ProductColor? = null

    /** Job of the similar-ids request started by getSimilarProductsIdsCoroutine, or null. */
    var similarJob: Job? = null

    /** The product card's state; ProductDetailObserver renders it. */
    @JvmField val productData: MutableLiveData<Sentinel<ProductViewData>> = productState
    val dataState: MutableLiveData<Sentinel<ProductViewData>> get() = productState
    val productInteractor: ProductDetailInteractor get() = interactor
    val availableColors: MutableLiveData<List<ProductColor>> get() = colors
    val similarProducts: MutableLiveData<List<ListItem.ProductModel>?> get() = similarItems
    val priceLabel: MutableLiveData<Pair<String, String>> get() = priceLabels
    val favoriteId: FavoriteRequest get() = analyticsTail
    val messageId: SingleLiveEvent<Int> get() = cartMessageEvent
    val country: Country get() = currentCountry
    val dispatchers: DispatcherHolder get() = dispatchersProvider
    var similarProductsIds: List<Int>
        get() = similarIds
        set(value) {
            similarIds = value
        }

    /** True while a page of similar products loads. */
    val loading: Boolean get() = isLoadingSimilar

    /** True while more pages of similar products are left. */
    val hasMore: Boolean get() = !isLastPage

    /** Article numbers that the user copied; the fragment puts them on the clipboard. */
    val copyCodeEvent = SingleLiveEvent<String>()

    fun setLoading(loading: Boolean) {
        if (loading) productState.value = DataState.Loading
    }

    fun updateSimilarProducts() = loadNextSimilarPage()

    fun loadNextPage() = loadNextSimilarPage()

    fun closeScreen() = goBack()

    fun refreshPage() = updateProduct(true)

    fun loadProduct(delayProduct: Boolean) = updateProduct(delayProduct)

    fun showFeedback() = openReviews(null)

    fun openFeedback(position: Int) = openReviews(position)

    fun openPhotos(photos: List<SourceLink>, position: Int) = showPhotos(photos, position)

    /** The description is part of the card already; tapping the name shows it as a message. */
    fun showDescription() {
        val data = (productState.value as? DataState.Data<ProductViewData>)?.value ?: return
        messageEvent.value = data.details?.description
    }

    fun changeFavoriteState() {
        viewModelScope.launch { toggleFavoriteSuspend() }
    }

    fun selectProduct(color: ProductColor) = changeColorCoroutine(color)

    fun selectSize(size: Size) {
        selectedSize = size
    }

    fun copyProductCode(productId: String) {
        copyCodeEvent.value = productId
    }

    fun addToCart(product: Product, size: Size, tail: FavoriteRequest) = addItemToCart(product, size, tail)

    /** Shares a link to the product through the system share sheet. */
    fun shareProduct(context: Context) {
        val text = shareText() ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Share texts for the host to send; see [shareProduct]. */
    val shareEvent = SingleLiveEvent<String>()

    fun onShareClick() {
        shareText()?.let { shareEvent.value = it }
    }

    private fun shareText(): String? = product?.let { baseUrlProvider.getBaseUrl() + "/product?card=" + cardId }

    // The card's parts as the fragment observes them, each derived from the states above.

    /** A part of the card: hidden, disabled, or shown with its data (Data or Visible). */
    abstract class ElementsState<out T> {
        object Hidden : ElementsState<Nothing>()
        object Disabled : ElementsState<Nothing>()
        class Data<out T>(val data: T) : ElementsState<T>()
        class Visible<out T>(val data: T) : ElementsState<T>()
    }

    /** The photos of the product shown. */
    abstract class PhotosState {
        class Data(val data: List<SourceLink>) : PhotosState()
    }

    /** The reviews part: a message while there is nothing to show, else its data. */
    abstract class FeedbackState {
        class EmptyFeedback(val message: String) : FeedbackState()
        class Data(val data: FeedbackCard) : FeedbackState()
    }

    /** The seller's reputation line, or hidden. */
    abstract class SellerInfoState {
        class Data(val innData: CharSequence) : SellerInfoState()
        object Hidden : SellerInfoState()
    }

    /** The loaded product's data, or null while loading, empty or failed. */
    private fun loadedData(): ProductViewData? = productState.value?.getOrNull()

    /** A live value recomputed from the loaded product (and [others]) whenever one changes. */
    private fun <T> derived(vararg others: androidx.lifecycle.LiveData<*>, compute: (ProductViewData?) -> T?) =
        MediatorLiveData<T>().apply {
            val update = { compute(loadedData())?.let { value = it }; Unit }
            addSource(productState) { update() }
            others.forEach { addSource(it) { update() } }
        }

    /** Header of the card: photos, colours and the seller's rating of the product shown. */
    val productLiveData: MediatorLiveData<ProductCard> = derived(colors) { data ->
        data?.let {
            ProductCard(ProductImages(it.links), colors.value.orEmpty(), it.sellerInfo?.let(SellerRating::of))
        }
    }

    val photosState: MediatorLiveData<PhotosState> = derived { data -> data?.let { PhotosState.Data(it.links) } }

    /** The sizes of the product shown; hidden when it has none. */
    val sizesState: MediatorLiveData<ElementsState<List<Size>>> = derived { data ->
        when {
            data == null -> null
            data.displaySizes.isEmpty() -> ElementsState.Hidden
            else -> ElementsState.Visible(data.displaySizes)
        }
    }

    /** The delivery time of the product shown, when known. */
    val installmentState: MediatorLiveData<ElementsState<DynamicText>> = derived { data ->
        data?.composition?.let { ElementsState.Data(DynamicText(it)) } ?: data?.let { ElementsState.Hidden }
    }

    /** The seller's name; hidden when the seller is unknown. */
    val sellerState: MediatorLiveData<ElementsState<String>> = derived { data ->
        data?.let { it.sellerLegalInfo?.supplierName?.let { name -> ElementsState.Visible(name) } ?: ElementsState.Hidden }
    }

    /** The heart: whether the product is a favourite; disabled until that is known. */
    val wishState: MediatorLiveData<ElementsState<Boolean>> = MediatorLiveData<ElementsState<Boolean>>(ElementsState.Disabled).apply {
        addSource(isFavorite) { value = ElementsState.Visible(it) }
    }

    /** The seller-info button: shown when the seller's legal info is known. */
    val favoriteState: MediatorLiveData<ElementsState<Unit>> = derived { data ->
        data?.let { if (it.sellerLegalInfo != null) ElementsState.Visible(Unit) else ElementsState.Hidden }
    }

    /**
     * The reviews part: the review carousel, its photos and the similar products as soon as any
     * of them is there; before that, for a product without reviews, the empty-reviews message.
     */
    val feedbackState: MediatorLiveData<FeedbackState> = derived(feedbacks, similarItems) { data ->
        val summary = (feedbacks.value as? DataState.Data<FeedbackSummary>)?.value
        val similar = similarItems.value.orEmpty()
        when {
            data == null -> null
            summary != null || similar.isNotEmpty() -> FeedbackState.Data(
                FeedbackCard(
                    data.reviewCount,
                    data.sellerInfo,
                    similar,
                    summary?.photos.orEmpty(),
                    summary?.feedbacks.orEmpty()
                )
            )
            data.reviewCount == 0 -> FeedbackState.EmptyFeedback(
                interactor.productFormatter.stringResources.getString(R.string.noReviewsYet)
            )
            else -> null
        }
    }

    /** The seller's reputation (rating and number of reviews), unless the seller hides it. */
    val sellerInfo: MediatorLiveData<SellerInfoState> = derived { data ->
        data?.let {
            val seller = it.sellerInfo
            if (seller == null || seller.ratingIsInvisible) SellerInfoState.Hidden
            else SellerInfoState.Data(
                "${seller.valuation} · " + interactor.productFormatter.stringResources.getQuantityString(
                    R.plurals.reviews_plurals, seller.feedbacksCount, seller.feedbacksCount
                )
            )
        }
    }

    /** The characteristics of the product shown. */
    val ratingState: MediatorLiveData<ElementsState<List<ProductSection>>> = derived { data ->
        data?.let { ElementsState.Visible(it.detailGroups) }
    }

    /** Whether the product can be put in the cart (and liked): true once a product is shown. */
    val addToCartEvent: MediatorLiveData<Boolean> = derived { data -> data != null }

    override fun addProduct(product: Product, size: Size, request: FavoriteRequest) =
        addItemToCart(product, size, request)

    override fun onAdultConfirmed(data: ProductViewData) = onProductLoaded(data)

    override fun onDialogClick() = closeScreen()

    /** Links to the product to share; the card hands them to the share sheet. */
    @JvmField
    val productLink = SingleLiveEvent<String>()

    /** The country whose site the product links lead to. */
    @JvmField
    val baseUrlProvider: Country = currentCountry

    /** The id of the product shown (follows colour switches). */
    @JvmField
    var cardId: Int = productId

    /** Screens that the card opens on the router, such as the cart. */
    val screenFlow = ScreenFlow(router)

    class ScreenFlow(router: Router) {
        val eventHandler = ScreenHandler(router)
    }

    /** Opens a screen forward; the screen itself says whether it replaces the container's one. */
    class ScreenHandler(private val router: Router) {
        fun handle(screen: app.navigation.Action) = router.navigateTo(screen)
    }
}
