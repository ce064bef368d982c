/*
 * Shows a paged product grid with search suggestions. Its view model is built from the fragment
 * arguments (category, tail, search flag) plus services from the app component. onViewCreated
 * wires the buttons, the grid and its pagination listener, and LiveData observers that switch
 * between the grid, empty placeholder, progress and error views. Back presses first rewind the
 * grid to the top before leaving. A cart tap on a product with sizes opens a size chooser, and the
 * chosen size returns through SizeSelectionListener to viewModel.addItemToCart.
 */
package productlist

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.search2.SuggestInteractor
import app.flow2.ScreenEventHandler
import app.productlist.ProductListAction
import app.util.showDialog
import ui.sizechooser.SizeChooserFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentProductListBinding
import com.melrovio.il.global.RouterProvider
import com.melrovio.il.global.customview.SearchView
import com.melrovio.il.global.suggests.SuggestsView
import com.melrovio.il.screens.categories.Category
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import app.search2.BaseSearchFragment
import app.util.getThemeColor
import app.util.viewBinding
import app.favorites.FavoriteRequest
import app.util.dpToPx
import productlist.interactor.ProductListInteractor
import productlist.interactor.ProductListRepository
import app.decoration.LayoutPaginationScrollListener
import recycler.ProductListItemDecoration
import sizechooser.SizeSelectionListener

class ProductListFragment
    : BaseSearchFragment(R.layout.fragment_product_list), SizeSelectionListener {
    val binding by viewBinding(ViewBinder)
    // Created unsynchronized on first access. The item listener and ScrollToTopObserver are
    // attached once here, so every later use shares them.
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductAdapter().apply {
            listener = ProductListActions(this@ProductListFragment, this)
            registerAdapterDataObserver(ScrollToTopObserver(this@ProductListFragment))
        }
    }
    // Runs only when the view model must be created. It requires the "arg_category" and "arg_tail"
    // arguments (the !! throws if either is absent) and a parent fragment that implements
    // RouterProvider.
    override val viewModel: ProductListViewModel by viewModels {
        val category: Category = requireArguments().getParcelable("arg_category")!!
        val tail: FavoriteRequest = requireArguments().getParcelable("arg_tail")!!
        val isSearch = requireArguments().getBoolean("arg_is_search")
        val router = (parentFragment as RouterProvider).getRouter()
        val component = App.appComponent
        // The same apiClient instance is handed to both the repository and the interactor.
        val remoteConfig = component.apiClient
        val repository = ProductListRepository(
            component.httpClient, component.requestConfig, component.preferences, remoteConfig
        )
        val interactor = ProductListInteractor(
            repository,
            CatalogPageMapper(component.settingsCache.getCurrentCountry()),
            remoteConfig,
            component.preferences,
            component.deliveryProcessor
        )
        ProductListViewModel.Factory(
            component.settingsRepository,
            component.orderHistory.value as SuggestInteractor,
            router,
            tail, isSearch, category,
            interactor,
            component.recommendationEngine,
            component.basketService,
            component.couponRepository
        )
    }
    // Assigned in onViewCreated and read by the pagination listener; any access before
    // onViewCreated throws UninitializedPropertyAccessException.
    private lateinit var gridLayoutManager: GridLayoutManager

    // Always reports back as consumed; the actual navigation is left to the view model.
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    // The first back press from a scrolled list only rewinds it. If the first fully visible item
    // is 8, the list jumps to 0, the app bar expands without animation, and false is returned; at
    // the top, or when no item is fully visible (-1), it returns true. GridLayoutManager extends
    // LinearLayoutManager, so the grid passes the type check.
    override fun allowsBackNavigation(): Boolean {
        val recyclerView = binding.recyclerView
        val appbar = binding.appBarLayout
        val layoutManager = recyclerView.layoutManager
        // Stops any running fling first; otherwise the fling could carry the list away from
        // position 0 after the jump.
        recyclerView.stopScroll()
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition > 0) {
                recyclerView.scrollToPosition(0)
                appbar?.setExpanded(true, false)
                return false
            }
        }
        return true
    }

    override fun getClearButton(): View = binding.buttonCancel

    override fun getSearchView(): SearchView = binding.searchView

    override fun getSuggestsView(): SuggestsView = binding.suggestView

    override fun getSuggestsContainer(): LinearLayout = binding.toolbar

    // While suggestions are showing, sort and filter are hidden and the cancel button and
    // suggestion list appear.
    override fun showSearchResults() {
        binding.apply {
            buttonSort.visibility = View.GONE
            buttonFilter.visibility = View.GONE
            buttonCancel.visibility = View.VISIBLE
            suggestView.visibility = View.VISIBLE
        }
    }

    // Restores only sort and filter here; cancel and suggestion visibility are not touched in this
    // method.
    override fun hideSearchResults() {
        super.hideSearchResults()
        binding.apply {
            buttonSort.visibility = View.VISIBLE
            buttonFilter.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            buttonBack.setOnClickListener { viewModel.onBackPressed() }
            buttonSort.setOnClickListener(
                ProductListClickListener(
                    this@ProductListFragment, 0
                )
            )

            // Tints the filter icon with the accent colour when a query is present.
            if (viewModel.query.isNotEmpty()) {
                buttonFilter.setColorFilter(
                    getThemeColor(requireContext(), R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN
                )
            }
            buttonFilter.setOnClickListener { viewModel.filter() }
            recyclerView.apply {
                // Uses 3 columns when R.bool.isTablet is true and 2 otherwise;
                // ProductSpanSizeLookup decides how many columns each position takes.
                layoutManager = GridLayoutManager(
                    this@ProductListFragment.context,
                    if (this@ProductListFragment.resources.getBoolean(R.bool.isTablet)) 3 else 2
                )
                    .apply { spanSizeLookup = ProductSpanSizeLookup(this@ProductListFragment, this) }
                    .also { gridLayoutManager = it }
                adapter = this@ProductListFragment.adapter
                // 4 dp is converted to pixels for the item spacing.
                addItemDecoration(ProductListItemDecoration(context, dpToPx(context, 4), 1))
                addOnScrollListener(object : LayoutPaginationScrollListener(gridLayoutManager) {
                    override fun loadMoreItems() {
                        val model = viewModel
                        // Setting loading before the request makes isLoading true, so further
                        // scrolling can't start a second page request for the same page.
                        model.loading = true
                        val category = model.category
                        // The last argument is true only for a category with neither shardKey nor
                        // query; a plain category with both null passes true.
                        model.loadCategory(category, false, false, category.shardKey == null && category.query == null)
                    }
                    override fun isLoading(): Boolean = viewModel.loading
                    override fun isLastPage(): Boolean = viewModel.lastPageLoaded
                })
            }
            errorContainer.firstView.apply {
                // Tapping the first view of the error block retries through reload.
                setOnClickListener { this@ProductListFragment.viewModel.reload() }
            }
            // Error and Loading only replace the screen while the list is empty. Once items are
            // shown, later page failures or loads leave them visible.
            // Shows the loaded items (and the failure texts) in the list; the block below sets
            // which of list, placeholder, progress and error view is visible.
            viewModel.productListState.observe(viewLifecycleOwner, ProductListStateObserver(this@ProductListFragment, 0))
            // Mode 0 selects the handler branch inside FilterObserver.
            viewModel.filterEvents.observe(viewLifecycleOwner, FilterObserver(this@ProductListFragment, 0))
            viewModel.actions.observe(viewLifecycleOwner) {
                // Only the Back navigation action is handled here, and it goes through the same
                // path as the back button.
                if (it is ProductListAction.Navigation.Back) viewModel.onBackPressed()
            }
            // Adult products stay blurred until the age is confirmed.
            viewModel.adultConfirmed.observe(viewLifecycleOwner, ScreenEventHandler(this@ProductListFragment, 12))
            viewModel.productListState.observe(viewLifecycleOwner) {
                // Emptiness is read from the view model at dispatch time, not taken from the
                // emitted state.
                val isEmpty = viewModel.isProductListEmpty

                when (it) {
                    is Outcome -> {
                        if (isEmpty) {
                                recyclerView.visibility = View.GONE
                                emptyPlaceholder.visibility = View.GONE
                                progress.visibility = View.GONE
                                errorContainer.root.visibility = View.VISIBLE
                        }
                    }
                    is Sentinel.SentinelImpl -> {
                        if (isEmpty) {
                            recyclerView.visibility = View.GONE
                            emptyPlaceholder.visibility = View.GONE
                            errorContainer.root.visibility = View.GONE
                            progress.visibility = View.VISIBLE
                        }
                    }
                    is DataState<*> -> {
                        if (isEmpty) {
                            recyclerView.visibility = View.GONE
                            errorContainer.root.visibility = View.GONE
                            progress.visibility = View.GONE
                            emptyPlaceholder.visibility = View.VISIBLE
                        } else {
                            progress.visibility = View.GONE
                            errorContainer.root.visibility = View.GONE
                            emptyPlaceholder.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            }
            this@ProductListFragment.viewModel.progressVisible 	.observe(viewLifecycleOwner) {
                // Toggles progress on its own, so it can override the visibility chosen by the
                // state observer.
                progress.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.toastMessage.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
            // Each click carries a product with its tail and is passed to onAction to open the
            // size chooser.
            viewModel.productClicks 	.observe(viewLifecycleOwner) { onAction(it) }
            viewModel.canFilter		.observe(viewLifecycleOwner) { buttonFilter.isEnabled = it }
            // Mode 1 applies per-item product updates to the adapter, unlike mode 0 used for whole
            // list states.
            viewModel.productUpdates	.observe(viewLifecycleOwner, ProductListStateObserver(this@ProductListFragment, 1))
            // Hides the overlay views and redraws every row, but leaves the grid's own visibility
            // as it is.
            viewModel.refreshEvents	.observe(viewLifecycleOwner) {
                progress.visibility = View.GONE
                errorContainer.root.visibility = View.GONE
                emptyPlaceholder.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Cart tap on a product with several sizes: the size chooser opens, and the chosen size comes
     * back through onProductSizeSelected.
     */
    private fun onAction(action: Pair<Product, FavoriteRequest>) {
        val (product, tail) = action
        // The sizes are copied into a new ArrayList for the chooser, which is shown under the tag
        // "SizeChooserBottomSheet".
        showDialog(SizeChooserFragment.newInstance(product, ArrayList(product.sizes), tail), "SizeChooserBottomSheet")
    }

    // A stateless singleton that the viewBinding delegate uses to bind the root view.
    private object ViewBinder: (View) -> FragmentProductListBinding {
        override fun invoke(view: View): FragmentProductListBinding {
            return FragmentProductListBinding.bind(view)
        }
    }

    // Called by the size chooser; passes product, size and tail unchanged to the cart call.
    override fun onProductSizeSelected(product: Product, size: Size, tail: FavoriteRequest) {
        viewModel.addItemToCart(product, size, tail)
    }

    companion object

}
