/*
 * Shows one product's card: a photo carousel, colours, sizes, prices, seller, feedback and similar
 * products. Each view is bound to LiveData of ProductDetailViewModel, and taps are forwarded back
 * to it. The view model is built lazily from the fragment arguments and app-wide components, and
 * the parent fragment supplies the router. onViewCreated creates the adapters before it registers
 * the observers that dereference them, and onDestroyView clears them. One-off events open dialogs,
 * snackbars, a share chooser and an age confirmation; dialogs report a chosen size or an
 * add-to-cart back through the two listener interfaces.
 */
package app.productdetail

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentProductDetailBinding
import app.dialog.BaseFragment
import com.melrovio.il.global.RouterProvider
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import app.util.formatPrice
import app.util.viewBinding
import app.util2.FragmentManagerProvider
import app.util2.DisplayMode
import app.util2.TouchScrollInterceptor
import app.util2.ViewModelStoreProvider
import app.util2.bindLoopingAdapter
import app.util2.lazyFragmentViewModel
import app.decoration.LayoutPaginationScrollListener
import app.ui.cards.FeedbackCarouselAdapter
import app.ui.cards.PhotoCarouselAdapter
import app.ui.cards.ProductCardAdapter
import app.ui.cards.SimilarProductAdapter
import app.feedback.adapter.FeedbackItem
import app.feedback.adapter.PhotoAdapter
import app.feedback.interactor.FeedbackInteractor
import app.product.ProductBadgeFactory
import app.product.ProductDetailInteractor
import app.product.ProductDetailRepository
import app.recentlyviewed.RecentlyViewedInteractor
import app.sizes.SizeSelectionListener
import app.sizes.SizeRowAdapter as SizesAdapter
import app.parameters.ParametersView
import app.favorites.FavoriteRequest
import ui.sizechooser.CartActionListener
import kotlin.jvm.internal.Ref
import app.checkout.DataState
import ui.binding.ProductDetailBinding
import android.content.Intent
import app.util.copyToClipboard
import app.util2.showSnackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.product.ProductViewData
import app.sizes.AllSizesDialog
import app.util.showDialog
import com.melrovio.il.screens.product.SizesTable
import ui.sizechooser.SizeChooserFragment
import gallery.GalleryFragment

/**
 * Implements SizeSelectionListener and CartActionListener so the sizes table and the size chooser,
 * opened from this card, can hand a chosen size or an add-to-cart request back to it.
 */
class ProductDetailFragment :
	BaseFragment(R.layout.fragment_product_detail),
	SizeSelectionListener,
	CartActionListener {

	val binding by viewBinding(FragmentProductDetailBinding::bind)
	/**
	 * The factory runs on first access to viewModel. requireArguments throws if the fragment has
	 * no arguments. A missing ARGS_TAIL fails in requireNotNull. A missing ARGS_PRODUCT_ID reads
	 * as 0, and ARGS_PRODUCT may be null. The cast of parentFragment throws unless the fragment
	 * sits inside a RouterProvider.
	 */
	val viewModel: ProductDetailViewModel by lazyFragmentViewModel(
		this,
		ProductDetailViewModel::class,
		ViewModelStoreProvider(FragmentManagerProvider(this)),
		factoryProvider = {
			val args = requireArguments()
			val productId = args.getInt(ARGS_PRODUCT_ID)
			val product = args.getParcelable<Product>(ARGS_PRODUCT)
			val tail = requireNotNull(args.getParcelable<FavoriteRequest>(ARGS_TAIL))
			val router = (parentFragment as RouterProvider).provideComponent()

			val component = App.component
			val httpClient = component.httpClient
			val moshi = component.requestConfig
			val cache = component.cacheManager
			val productDetailRepository = ProductDetailRepository(httpClient, moshi, cache)
			val settingsCountry = component.settingsCache.country
			val remoteConfig = component.apiClient
			val currency = settingsCountry.currency
			val fileStorage = component.fileStorage
			val badgeCountry = component.settingsCache.country
			val profileLoader = component.profileLoader
			val badgeFactory = ProductBadgeFactory(
				currency,
				badgeCountry,
				fileStorage,
				profileLoader
			)
			val productDetailInteractor = ProductDetailInteractor(
				productDetailRepository,
				remoteConfig,
				badgeFactory,
				component.basketService,
				component.notificationPolicy.value as FeedbackInteractor,
				component.deliveryProcessor,
				component.preferences,
				component.analyticsStore
			)
			val country = component.settingsCache.country
			val cartInteractor = component.couponRepository
			val recentlyViewedInteractor = component.recentlyViewedLazy.value as RecentlyViewedInteractor
			val statusRestoration = component.configStore
			val parcelableRegistry = component.settingsRepository
			ProductDetailViewModel.Factory(
				productId, product, tail,
				country, productDetailInteractor, cartInteractor, recentlyViewedInteractor,
				router,
				statusRestoration,
				parcelableRegistry
			)
		}
	)

	/**
	 * These hold adapters only while a view exists. They are assigned in onViewCreated and nulled
	 * in onDestroyView. Observers further down dereference several of them with !!, which holds
	 * only because those observers are tied to viewLifecycleOwner and stop with the view.
	 */
	@JvmField var sizesAdapter: SizesAdapter? = null
	@JvmField var colorsAdapter: ProductCardAdapter? = null
	@JvmField var photosAdapter: PhotoCarouselAdapter? = null
	@JvmField var feedbackPhotosAdapter: PhotoAdapter? = null
	@JvmField var feedbackAdapter: SimilarProductAdapter? = null
	@JvmField var similarAdapter: FeedbackCarouselAdapter? = null
	@JvmField var parametersView: ParametersView? = null

	/**
	 * Drops every adapter and the ParametersView before the base class tears the view down, so
	 * none of them keeps a reference to the destroyed views.
	 */
	override fun onDestroyView() {
		photosAdapter = null
		sizesAdapter = null
		colorsAdapter = null
		parametersView = null
		feedbackAdapter = null
		feedbackPhotosAdapter = null
		similarAdapter = null
		super.onDestroyView()
	}

	/**
	 * Returning true tells the caller that back was handled here; closing is left to the view
	 * model.
	 */
	override fun onBackPressed(): Boolean {
		viewModel.closeScreen()
		return true
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val context = requireContext()
		// The mutable float holders are shared with the interceptor so it can keep the touch start
		// point between separate touch events.
		val touchStartX = Ref.FloatRef()
		val touchStartY = Ref.FloatRef()
		// The pager's first child is taken to be its inner RecyclerView; this cast throws if that
		// child is anything else.
		val vpPhotosRecyclerView = binding.vpPhotos.getChildAt(0) as RecyclerView
		vpPhotosRecyclerView.addOnItemTouchListener(TouchScrollInterceptor(touchStartX, touchStartY))
		binding.rvColors.run {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			setHasFixedSize(true)
		}
		binding.rvSize.run {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			setHasFixedSize(true)
		}
		binding.rvSimilarProducts.run {
			val itemLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			layoutManager = itemLayoutManager
			setHasFixedSize(true)
			// Similar products are paged. isLastPage is the negation of hasMore, and loadMoreItems
			// asks the view model for the next page.
			addOnScrollListener(object : LayoutPaginationScrollListener(itemLayoutManager) {
				override fun isLoading(): Boolean {
					return viewModel.loading
				}

				override fun isLastPage(): Boolean {
					return !viewModel.hasMore
				}

				override fun loadMoreItems() {
					viewModel.loadNextPage()
				}
			})
		}
		binding.rvFeedback.run {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			setHasFixedSize(true)
			// The snap helper settles the feedback list with one card centred after each fling.
			LinearSnapHelper().attachToRecyclerView(this)
		}
		binding.rvFeedbackPhotos.run {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			setHasFixedSize(true)
		}
		// The OR keeps any flags already set by the layout and adds strike-through. tvPrice
		// receives the second element of priceLabel, which selectSize fills with the regular
		// price.
		binding.tvPrice.paintFlags = binding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		binding.tvName.setOnClickListener {
			viewModel.showDescription()
		}
		binding.tvTableSize.paintFlags = binding.tvTableSize.paintFlags or Paint.UNDERLINE_TEXT_FLAG
		binding.tvShowFeedback.setOnClickListener {
			viewModel.showFeedback()
		}
		binding.errorContainer.firstView.setOnClickListener {
			viewModel.refreshPage()
		}
		binding.btnBack.setOnClickListener {
			// Goes through the activity's back handling instead of calling closeScreen directly.
			requireActivity().onBackPressed()
		}
		binding.btnShare.setOnClickListener {
			viewModel.shareProduct(requireContext())
		}
		binding.btnFavorite.setOnClickListener {
			viewModel.changeFavoriteState()
		}

		photosAdapter = PhotoCarouselAdapter(DisplayMode.Detail).also {
			binding.vpPhotos.adapter = it
			binding.vpPhotos.bindLoopingAdapter(it, binding.indicator)
		}
		colorsAdapter = ProductCardAdapter {
			viewModel.selectProduct(it)
		}.also {
			binding.rvColors.adapter = it
		}
		// The second argument of the callback is ignored; only the size reaches the view model.
		sizesAdapter = SizesAdapter().apply {
			onSizeSelected = { size, _ ->
				viewModel.selectSize(size)
			}
		}.also {
			binding.rvSize.adapter = it
		}
		parametersView = ParametersView(binding.containerParameters).apply {
			onCopyClick = { productId ->
				viewModel.copyProductCode(productId)
			}
		}
		feedbackAdapter = SimilarProductAdapter().also {
			@Suppress("UNCHECKED_CAST")
			it.onItemClick = SimilarProductClickLambda(this) as (productlist.ListItem.ProductModel, Int) -> Unit
			binding.rvSimilarProducts.adapter = it
		}
		similarAdapter = FeedbackCarouselAdapter().also {
			binding.rvFeedback.adapter = it
		}
		feedbackPhotosAdapter = PhotoAdapter().also {
			binding.rvFeedbackPhotos.adapter = it
		}

		// Images are chosen for this context's resolution. A null feedbacks hides the seller
		// block. Otherwise the rating appears three times: an averageRating of 4.5 gives the bar
		// 4.5f and the text "4.5" in both its content description and tvRate.
		viewModel.productLiveData.observe(viewLifecycleOwner, Observer {
			val byResolution = it.images.selectedByResolution(context)
			photosAdapter!!.bind(byResolution)
			colorsAdapter!!.bind(it.colors)
			val feedbacks = it.feedbacks
			if (feedbacks != null) {
				binding.containerSeller.visibility = View.VISIBLE
				binding.rateBar.rating = feedbacks.averageRating.toFloat()
				binding.rateBar.contentDescription = feedbacks.averageRating.toString()
				binding.tvRate.text = feedbacks.averageRating.toString()
				// feedbackState's Data branch also writes tvSalesCount, so whichever of the two
				// observers fires last decides the text.
				binding.tvSalesCount.text = feedbacks.descending
			} else {
				binding.containerSeller.visibility = View.GONE
			}
		})

		viewModel.productData.observe(viewLifecycleOwner, ProductDetailObserver(this, context))
		// Called only after all adapters exist, since the event handlers open dialogs that read
		// this fragment's state.
		observeEvents()

		viewModel.priceLabel.observe(viewLifecycleOwner, Observer {
			binding.tvSale.text = it.first
			binding.tvPrice.text = it.second
		})

		// Exactly one of three groups is visible: the card with its buttons, the progress
		// indicator, or the error container. Data<*> is matched without using its payload. The
		// error view's first child calls refreshPage.
		viewModel.dataState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is DataState.Progress -> {
					binding.cvProduct.visibility = View.GONE
					binding.buttonsContainer.visibility = View.GONE
					binding.progress.visibility = View.VISIBLE
					binding.errorContainer.root.visibility = View.GONE
				}
				is DataState.Data<*> -> {
					binding.cvProduct.visibility = View.VISIBLE
					binding.buttonsContainer.visibility = View.VISIBLE
					binding.progress.visibility = View.GONE
					binding.errorContainer.root.visibility = View.GONE
				}
				is DataState.Error -> {
					binding.cvProduct.visibility = View.GONE
					binding.buttonsContainer.visibility = View.GONE
					binding.progress.visibility = View.GONE
					binding.errorContainer.root.visibility = View.VISIBLE
				}
			}
		})

		// A Data state rebinds the carousel, replacing the images that productLiveData bound; any
		// other state is ignored.
		viewModel.photosState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.PhotosState.Data -> {
					photosAdapter!!.bind(state.data)
				}
			}
		})

		viewModel.sizesState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.ElementsState.Visible -> {
					// The first available size is preselected. For sizes [S unavailable, M
					// available, L available] that is M. The selection is null when the list is
					// empty or no size is available.
					sizesAdapter?.setData(
						state.data,
						state.data.firstOrNull { it.available }
					)
				}
			}
		})

		viewModel.installmentState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.ElementsState.Data -> {
					binding.tvDeliveryTime.text =
						state.data.getDynamicString(requireContext())
				}
			}
		})

		// Data and Visible show the same text; only Hidden hides the seller name.
		viewModel.sellerState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.ElementsState.Hidden -> {
					binding.tvSellerName.visibility = View.GONE
				}
				is ProductDetailViewModel.ElementsState.Data -> {
					binding.tvSellerName.visibility = View.VISIBLE
					binding.tvSellerName.text = state.data
				}
				is ProductDetailViewModel.ElementsState.Visible -> {
					binding.tvSellerName.visibility = View.VISIBLE
					binding.tvSellerName.text = state.data
				}
			}
		})

		// Disabled only turns the button off and leaves its selected state as it was.
		viewModel.wishState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.ElementsState.Visible -> {
					binding.btnFavorite.isEnabled = true
					binding.btnFavorite.isSelected = state.data
				}
				is ProductDetailViewModel.ElementsState.Disabled -> {
					binding.btnFavorite.isEnabled = false
				}
			}
		})

		// favoriteState drives the visibility of the seller-info button, not the favourite button.
		viewModel.favoriteState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.ElementsState.Hidden -> {
					binding.btnSellerInfo.visibility = View.GONE
				}
				is ProductDetailViewModel.ElementsState.Visible -> {
					binding.btnSellerInfo.visibility = View.VISIBLE
				}
			}
		})

		// EmptyFeedback changes only the label; the lists and counters keep whatever an earlier
		// Data state put there.
		viewModel.feedbackState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.FeedbackState.EmptyFeedback -> {
					binding.tvFeedbackLabel.text = state.message
				}
				is ProductDetailViewModel.FeedbackState.Data -> {
					binding.tvFeedbackLabel.text = null
					binding.tvDefectPercentage.text = state.data.getVisibleDefectPercent(requireContext())
					binding.tvShowFeedback.text = state.data.tvShowFeedback
					binding.tvSalesCount.text = state.data.getVisibleSalesCount(requireContext())
					feedbackAdapter!!.setList(state.data.similarProducts)
					binding.tvSimilarTitle.visibility = View.VISIBLE
					binding.rvSimilarProducts.visibility = View.VISIBLE
					// The click handler gets the same photo list that is submitted next, so a
					// clicked position indexes that list.
					feedbackPhotosAdapter!!.onPhotoClick = PhotoPositionLambda(this, state.data.photos) as (Int) -> Unit
					feedbackPhotosAdapter!!.submitList(state.data.photos)
					binding.rvFeedbackPhotos.visibility = View.VISIBLE
					similarAdapter!!.onItemClick = ColorSelectLambda(this) as (FeedbackItem, Int) -> Unit
					similarAdapter!!.submitList(state.data.similarFeedbacks)
					binding.rvFeedback.visibility = View.VISIBLE
				}
			}
		})

		viewModel.sellerInfo.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.SellerInfoState.Data -> {
					binding.tvSellerReputation.visibility = View.VISIBLE
					binding.tvSellerReputation.text = state.innData
				}
				is ProductDetailViewModel.SellerInfoState.Hidden -> {
					binding.tvSellerReputation.visibility = View.GONE
				}
			}
		})

		// Reads sizesAdapter's last selected size at the moment the state arrives, so parameters
		// reflect the size picked so far.
		viewModel.ratingState.observe(viewLifecycleOwner, Observer { state ->
			when (state) {
				is ProductDetailViewModel.ElementsState.Visible ->
					parametersView!!.bind(state.data, sizesAdapter!!.lastSelected)
			}
		})

		// true shows the favourite button and false hides it.
		viewModel.addToCartEvent.observe(viewLifecycleOwner, Observer {
			if (it) {
				binding.btnFavorite.visibility = View.VISIBLE
			} else {
				binding.btnFavorite.visibility = View.GONE
			}
		})
	}

	override fun selectSize(sizeId: Int) {
		// The size is looked up by optionId among the adapter's items. It is null when the adapter
		// is gone or no item matches.
		val size: Size? = sizesAdapter?.items?.firstOrNull { it.optionId == sizeId }
		val product = viewModel.product
		// Prices and selectedSize change only once the view model holds a product; the adapter
		// highlight below happens regardless.
		if (product != null) {
			viewModel.selectedSize = size
			if (size != null) {
				// Per-size prices apply only when the product enables them; otherwise the product's own prices are shown.
				val salePrice: Int
				val price: Int
				// Example: the product has price 1000 and salePrice 800, and the size has price
				// null and salePrice 750. With a nonzero mode this gives 750 and 1000, because the
				// null size price falls back. With mode 0 it gives 800 and 1000.
				if (product.sizePriceMode != 0) {
					salePrice = size.salePrice ?: product.salePrice
					price = size.price ?: product.price
				} else {
					salePrice = product.salePrice
					price = product.price
				}
				val currency = viewModel.country.currency
				val salePriceText = formatPrice(salePrice, currency)
				val priceText = formatPrice(price, currency)
				// Setting the value runs the priceLabel observer in onViewCreated, which writes
				// the sale text to tvSale and the regular one to tvPrice. LiveData.setValue must
				// be called on the main thread.
				viewModel.priceLabel.value = Pair(salePriceText, priceText)
			}
		}
		// Only the adapter's highlight changes here; nothing happens when no item matched sizeId.
		if (size != null) {
			sizesAdapter?.selectItem(size)
		}
	}

	override fun addToCart(product: Product, size: Size, tail: FavoriteRequest) {
		viewModel.addToCart(product, size, tail)
	}

	/**
	 * Opens the sizes table of the product, with the chosen size marked; the size picked there is
	 * selected on the card when the table closes (see selectSize).
	 */
	fun openSizesTable(sizesTable: SizesTable?) {
		// Without a table nothing opens.
		val table = sizesTable ?: return
		val dialog = AllSizesDialog().apply {
			arguments = Bundle().apply {
				putParcelable("size_table", table)
				// current_size_id is put only when a size is selected, so the dialog sees the key
				// missing otherwise.
				viewModel.selectedSize?.let { putInt("current_size_id", it.optionId) }
			}
		}
		showDialog(dialog, "SizeTableFragment")
	}

	/**
	 * Add to cart: with a size chosen on the card the product goes to the cart in that size;
	 * otherwise the size chooser opens with the product's sizes.
	 */
	fun onAddToCartClick(viewData: ProductViewData) {
		// The view model's favoriteId is passed as the request tail on both paths.
		val size = viewModel.selectedSize
		if (size != null) {
			addToCart(viewData.product, size, viewModel.favoriteId)
		} else {
			// The displayed sizes are copied into a new ArrayList for the chooser.
			showDialog(
				SizeChooserFragment.newInstance(viewData.product, ArrayList(viewData.displaySizes), viewModel.favoriteId),
				"SizeChooserBottomSheet"
			)
		}
	}

	/** Opens the sheet with the seller's legal info, when it is known. */
	fun showSellerInfo() {
		// Returns silently when productData has no value, holds a failure, or carries no seller
		// legal info.
		val legalInfo = viewModel.productData.value?.getOrNull()?.sellerLegalInfo ?: return
		val sheet = SellerInfoFragment().apply {
			arguments = Bundle().apply { putParcelable("arg_seller_info", legalInfo) }
		}
		showDialog(sheet, "SellerInfoDialog")
	}

	/** The view model under the type the catalog listeners read. */
	fun getCatalogViewModel(): CatalogViewModel = viewModel

	/**
	 * The one-off events of the card: messages, the copied article number, links to share, the
	 * sizes table, the size chooser and the adult confirmation of a product held back for it.
	 */
	private fun observeEvents() {
		val owner = viewLifecycleOwner
		// Cart messages are shown on the product card view, so the snackbar appears over it.
		viewModel.cartMessageEvent.observe(owner, Observer { showSnackbar(binding.cvProduct, it) })
		// Null or empty messages are dropped without a snackbar.
		viewModel.messageEvent.observe(owner, Observer { text ->
			if (!text.isNullOrEmpty()) Snackbar.make(binding.cvProduct, text, Snackbar.LENGTH_LONG).show()
		})
		viewModel.copyCodeEvent.observe(owner, Observer { code ->
			copyToClipboard(requireContext(), code)
			showSnackbar(binding.cvProduct, R.string.productCodeCopied)
		})
		// One observer serves both shareEvent and productLink. It sends the link as plain text
		// through a system chooser with no title.
		val share = Observer<String> { link ->
			val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
			startActivity(Intent.createChooser(intent, null))
		}
		viewModel.shareEvent.observe(owner, share)
		viewModel.productLink.observe(owner, share)
		// The event is a pair; only the table is used.
		viewModel.sizesTableEvent.observe(owner, Observer { (table, _) -> openSizesTable(table) })
		// Unlike onAddToCartClick, the tail comes from the event itself, not from the view model's
		// favoriteId.
		viewModel.favoriteEvent.observe(owner, Observer { (data, tail) ->
			showDialog(
				SizeChooserFragment.newInstance(data.product, ArrayList(data.displaySizes), tail),
				"SizeChooserBottomSheet"
			)
		})
		viewModel.sellerLegalInfoEvent.observe(owner, Observer { showSellerInfo() })
		viewModel.photosEvent.observe(owner, Observer { (photos, position) ->
			showDialog(GalleryFragment.newInstance(photos, position), "GalleryFragment")
		})
		// A null product is ignored. The dialog cannot be cancelled, so the user must pick a
		// button. On confirmation the adult flag is stored before onAdultConfirmed runs; apply
		// updates the in-memory preferences at once and writes to disk later.
		viewModel.productEvent.observe(owner, Observer { data ->
			if (data == null) return@Observer
			MaterialAlertDialogBuilder(requireContext())
				.setTitle(R.string.confirmAge)
				.setMessage(R.string.adultCategoryMessage)
				.setPositiveButton(R.string.imAdult) { _, _ ->
					viewModel.appPreferences.prefs.edit().putBoolean("is_adult_key", true).apply()
					viewModel.onAdultConfirmed(data)
				}
				.setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.onDialogClick() }
				.setCancelable(false)
				.show()
		})
	}

	/** The card's views as the Java listeners of this package see them. */
	fun getBinding12(): ProductDetailBinding = ProductDetailBinding.of(binding)

	/**
	 * Argument keys that the view model factory reads back from requireArguments.
	 */
	companion object {
		const val ARGS_PRODUCT_ID = "arg_product_id"
		const val ARGS_PRODUCT = "arg_product"
		const val ARGS_TAIL = "arg_tail"

		/** The companion, under the name the Java listeners of this package read. */
		@JvmField
		val companion: Companion = this
	}
}
