/*
 * Shows a list of categories under a search header, with buttons and a delivery header that depend
 * on the category passed in through the "arg_category" argument. The view model is built from app
 * component dependencies and that argument, and all clicks are forwarded to it. onViewCreated
 * sizes the list and sets which buttons are visible, then observes the categories and delivery
 * states. The delivery header reloads the cached delivery into deliveryDataState when the view is
 * created and each time onBecameVisible runs. Back presses go to the view model, but
 * allowsBackNavigation first scrolls a scrolled list back to the top.
 */
package categories

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrovio.il.App
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentCategoriesBinding
import com.melrovio.il.global.RouterProvider
import com.melrovio.il.global.customview.SearchView
import com.melrovio.il.global.suggests.SuggestsView
import com.melrovio.il.screens.categories.Category
import app.decoration.DividerItemDecoration
import app.util.dpToPx
import app.cache.CacheSource
import app.checkout.DataState
import app.search2.SuggestInteractor
import app.search2.BaseSearchFragment
import app.util.createViewBindingHolder

/**
 * Fragment for showing categories.
 */
class CategoriesFragment :
    BaseSearchFragment(R.layout.fragment_categories) {

    val binding by createViewBindingHolder(this, FragmentCategoriesBinding::bind)

    /**
     * Created once per fragment instance without locking, so it keeps the same adapter and its
     * items across view recreations.
     */
    val adapter: CategoriesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CategoriesAdapter().apply { itemClickListener = CategoryClickHandler(this@CategoriesFragment) }
    }

    /**
     * Runs on the first access to viewModel. A null category means the root list. The parent
     * fragment must implement RouterProvider, and the basketRepository and orderHistory values
     * must be a CategoriesRepository and a SuggestInteractor, or these casts throw
     * ClassCastException.
     */
    override val viewModel: CategoriesViewModel by viewModels {
        val category: Category? = arguments?.getParcelable("arg_category")
        val router = (parentFragment as RouterProvider).router
        val appComponent = App.appComponent
        val productDetailsDependency = CategoriesDependencies(
            appComponent.basketRepository.value as CategoriesRepository,
            CacheSource(),
            appComponent.settingsRepository)
        CategoriesViewModelFactory(
            appComponent.settingsRepository,
            appComponent.orderHistory.value as SuggestInteractor,
            router,
            category,
            productDetailsDependency,
            appComponent.cacheProvider,
            appComponent.getCouponManager(),
            appComponent.getSettingsCache())
    }

    @Suppress("ComplexMethod")
    override fun allowsBackNavigation(): Boolean {
            val list = binding.recyclerView
            val appBarLayout = binding.appBarLayout

            val layoutManager = list.layoutManager
            list.stopScroll()

            if (layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                // If the first fully visible position is 3, the list is scrolled, so it jumps to
                // 0, expands the app bar without animation and returns false to consume the back
                // event. Position 0, or -1 on an empty list, falls through to true.
                val isAppBarCollapsed = layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                if (isAppBarCollapsed) {
                    list.scrollToPosition(0)
                    appBarLayout?.setExpanded(true, false)
                    return false
                }
            }

            return true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get data for layout from viewmodel
        val category = viewModel.category
        val type = category?.type
        // Products exist only for a type above 1 that is not childrenOnly. For example, type 2
        // with childrenOnly null gives true, while type 1 or a null category gives false.
        val hasProducts = type != null && type > 1 && category?.childrenOnly != true

        with(binding.recyclerView) {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            // With the products button shown, padding is not clipped, so rows scroll through the
            // padded area and the last row can rest above the button.
            clipToPadding = !hasProducts

            // The bottom space is the large button height plus 32dp, and it is 0 when there is no
            // button.
            val paddingBottom = if (hasProducts) {
                requireContext().resources.getDimensionPixelSize(R.dimen.large_button_height) +
                    requireContext().dpToPx(32)
            } else {
                0
            }
            setPadding(0, 0, 0, paddingBottom)

            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this.context))
            adapter = this@CategoriesFragment.adapter
        }

        with(binding.buttonShowProducts) {
            visibility = if (hasProducts) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.onShowProductsClick() }
        }

        with(binding.buttonBack) {
            // Shown only inside a nested category, because the root list has no category.
            visibility = if (viewModel.category != null) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.onBackPressed() }
        }

        with(binding.deliveryContainer.root) {
            // Shown only when the current country offers pick-up.
            visibility = if (viewModel.countryInfoProvider.getCurrentCountry().isPickUpAvailable())
                View.VISIBLE else View.GONE
            setOnClickListener { viewModel.onDeliveryClick() }
        }

        binding.errorContainer.buttonRetry.setOnClickListener { viewModel.onRetryClick() }

        // observe data from viewmodel
        viewModel.categoriesState.observe(viewLifecycleOwner) { categories ->
            (categories as? DataState.Data)?.let { adapter.items.clear(); adapter.items.addAll(it.value) }
            // Runs for every state. Loading or error states leave the old items in place but still
            // redraw them.
            adapter.notifyDataSetChanged()
        }

        showStoredDelivery()
        viewModel.deliveryDataState.observe(viewLifecycleOwner) { delivery ->
            // No delivery data is stored until an address or pick-up point is chosen.
            if (delivery != null) binding.deliveryContainer.tvTitle.text = delivery.address
        }
    }

    override fun onBecameVisible() {
        // viewLifecycleOwner throws when there is no view, so a hidden fragment whose view is gone
        // skips the reload.
        if (view != null) showStoredDelivery()
    }

    // The delivery picker saves its choice while this view is gone or its tab hidden: the header
    // reads the saved delivery again each time the view is made or the tab shown.
    private fun showStoredDelivery() {
        viewLifecycleOwner.lifecycleScope.launch(viewModel.dispatchersProvider.mainDispatcher) {
            // postValue hands the cached value to the main thread. A null cache is ignored by the
            // observer, which keeps the current title.
            viewModel.deliveryDataState.postValue(App.appComponent.couponManager.getDeliveryDataCache())
        }
    }

    override fun getClearButton(): View {
        return binding.buttonCancel
    }

    override fun getSearchView(): SearchView {
        return binding.searchView
    }

    override fun getSuggestsView(): SuggestsView {
        return binding.suggestView
    }

    override fun getSuggestsContainer(): LinearLayout {
        return binding.appBarContainer
    }

    /**
     * Always consumes the event and leaves the navigation choice to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /** Back from the screen's own back button: the view model decides where to go. */
    fun navigateBack() {
        viewModel.onBackPressed()
    }

    companion object {
        /** The categories screen of [category] (its subcategories); null shows the root categories. */
        @JvmStatic
        fun createInstance(category: Category?): CategoriesFragment = CategoriesFragment().apply {
            // The key must match the one the view model factory reads.
            arguments = Bundle().apply { putParcelable("arg_category", category) }
        }

    }

}
