/*
 * Shows a list of deliveries on a swipe-refreshable screen, driven by a view model that is built
 * lazily from the parent fragment's router component and app-wide services. onViewCreated wires
 * two observers. One-shot events go to dispatchViewState, which routes them to a fragment
 * transition, finishing the activity, opening a URL, noCardId or a dialog. State updates go to
 * onUpdateView, which builds a DeliveryListItem that feeds the adapter, the refresh spinner and
 * the error view. The rows from the last update are kept in shownItems and passed into the next
 * conversion. Back leaves through the view model's router, but allowsBackNavigation first returns
 * a scrolled list to the top.
 */
package app.delivery2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.checkout.Sentinel
import app.orders.adapter.DeliveryItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melrovio.il.App
import com.melrovio.il.R
import app.dialog.BaseFragment
import app.dialog.RouterProvider
import app.orders.adapter.DeliveryListAdapter
import app.util.createViewBindingHolder
import app.util.getThemeColor
import app.util2.FragmentManagerProvider
import app.util2.ViewModelStoreProvider
import app.util2.lazyFragmentViewModel
import ui.binding.FragmentDeliveryListBinding

class DeliveryListFragment : BaseFragment(R.layout.fragment_delivery_list) {
    val binding by createViewBindingHolder(FragmentDeliveryListBinding::bind)
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the adapter must only be reached from
     * the main thread. Each row handler is given this fragment.
     */
    val adapter: DeliveryListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DeliveryListAdapter(ClearStatusHandler(this),
            OrderListRequestHandler(this),
            OrderSelectedHandler(this),
            ShowDeliveryDetailsHandler(this))
    }


    val viewModel: DeliveryListViewModel by lazyFragmentViewModel(
        DeliveryListViewModel::class,
        { viewModelStore }
    ) {
        // This cast requires a parent fragment that implements RouterProvider; hosting the
        // fragment anywhere else makes the factory throw on first access to viewModel.
        val component = (parentFragment as RouterProvider).provideComponent()
        val accountCache = App.getAppComponent().getSettingsCache()
        val geoLocator1 = App.getAppComponent().getGeoLocator()
        DeliveryListViewModel.Factory(
            router = component,
            interactor = DeliveryListInteractor(
                orderRepository = App.getAppComponent().getGeoLocator(),
                deliveryFormatter = DeliveryFormatter(accountCache,
                    App.getAppComponent().getProfileLoader()),
                dispatchersProvider = App.getAppComponent().getSettingsRepository(),
                cartHelper = CartHelper(
                    settingsRepository = geoLocator1,
                    settingsCache = App.getAppComponent().getSettingsCache()
                ),
                ordersStorageUseCase = App.getAppComponent().getOrderBuilder(),
                authUseCase = App.getAppComponent().getDeliveryProcessor(),
                qrGenerator = App.getAppComponent().getVendorTracker(),
                countryInfoProvider = App.getAppComponent().getSettingsCache()
            ),
            tabNavigator = App.getAppComponent().getNetworkTransport(),
            authUseCase = App.getAppComponent().getDeliveryProcessor()
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed, so
        // a view recreated from the back stack does not get duplicate callbacks.
        viewModel.events.observe(viewLifecycleOwner, Observer { dispatchViewState(it) })
        viewModel.state.observe(viewLifecycleOwner, Observer { onUpdateView(it) })

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val ll: SwipeRefreshLayout = binding.swipeRefreshLayout
        ll.setOnRefreshListener { viewModel.refreshOrders() }
        binding.moveToShopButton.setOnClickListener { viewModel.openShop() }
        // The retry tap relies on the error group's first child being a TextView; any other view
        // type makes this cast throw.
        val textView: TextView = binding.vgError.firstView as TextView
        textView.setOnClickListener { viewModel.retryRequest() }

        binding.rvDelivery.let { recycler ->
            with(recycler) {
                adapter = this@DeliveryListFragment.adapter
                layoutManager = LinearLayoutManager(recycler.context)
                // Up to 20 off-screen rows stay bound, so scrolling back to them does not rebind
                // them.
                setItemViewCacheSize(20)
            }
            val colorInt =
                getThemeColor(binding.vgError.errorContainer.context, R.color.backgroundGreyColor)
            binding.vgError.errorContainer.setBackgroundColor(colorInt)

        }


    }

    /**
     * Rows from the previous state update. The list starts empty, so the first conversion has no
     * earlier rows to reuse.
     */
    private var shownItems: List<DeliveryItem> = emptyList()

    /** Turns the view model's state into what the screen shows; loading keeps the rows shown. */
    private fun onUpdateView(state: Sentinel<*>?) {
        val item = DeliveryListItem.from(state, shownItems)
        // This is saved before rendering so the following state is built from these rows.
        shownItems = item.listItems
        onUpdateView(item)
    }

    private fun onUpdateView(item: DeliveryListItem) {

        with(binding) {
            adapter.submitList(item.listItems)
            swipeRefreshLayout.isRefreshing = item.isRequesting

            vgError.setVisible(item.isErrorVisible)

            // When id is null the description is left as it was, so an earlier error text can
            // remain.
            if (item.id != null) {
                vgError.setDescriptionText(item.id)
            }

            // The order list stub is shown exactly when the error view is hidden, so the two never
            // appear together.
            orderListStub.visibility = getVisibleFor(!item.isErrorVisible)

        }
    }
   /**
    * The five handlers are passed by position, in the order process expects. allowStateLoss lets
    * the transition commit even after the activity has saved its state, at the cost of losing it
    * on restore.
    */
   private fun dispatchViewState(item: ViewState) = item.process( { fragment ->
        parentFragmentManager.transit(fragment, allowStateLoss = true)
    },{
        requireActivity().finish()
    },{
        openUrl(it)
    },{ url ->
        noCardId(url)
    },{
        showDialog(it)
    })

    /**
     * Returning true marks back as consumed, so the exit is left to the router alone.
     */
    override fun onBackPressed(): Boolean {
        viewModel.router.exit()
        return true
    }

    /** The screen's own back button (ClickDispatcher kind 11): leaves through the router, as back does. */
    fun navigateBack() {
        viewModel.router.exit()
    }

    // While the list is scrolled down, back first returns to the top and expands the app bar.
    override fun allowsBackNavigation(): Boolean {
        val rv = binding.rvDelivery
        val appBarLayout = binding.appBarLayout
        val manager = rv.getLayoutManager()
        // A fling is stopped first so the position read below is stable and the jump to the top is
        // not overridden.
        rv.stopScroll()
        if (manager is LinearLayoutManager) {
            val manager = manager as LinearLayoutManager
            val manager1 = manager as LinearLayoutManager
            // For example, index 3 scrolls to 0, expands the app bar without animation and returns
            // false so this back press is absorbed. Index 0 means the list is already at the top,
            // and -1 (no rows) is not above 0, so back proceeds.
            val index = manager1.findFirstCompletelyVisibleItemPosition()
            if (index > 0) {
                rv.scrollToPosition(0)
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true, false)
                }
                return false
            }
        }
        return true
    }

    companion object
}
