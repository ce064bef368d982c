/*
 * Drives the cart and checkout screen. A RecyclerView shows the list through CheckoutController,
 * and each of that controller's callbacks builds a fresh cart action object around this fragment
 * and invokes it. In onViewCreated the fragment observes CartViewModel's LiveData, which feeds
 * content, the refresh spinner, errors, the progress dialog and payment results back into the
 * screen. During a payment, a Redirect result records its request id, and onRedirectRequested and
 * onPaymentFinished then either poll pending orders or send Cancelled and restart order status
 * tracking. The cart is synced again in onResume and in onBecameVisible.
 */
package app.cart

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.checkout2.CheckoutController
import app.decoration.DividerItemDecoration
import app.dialog.BaseFragment
import app.googlepay.GooglePayService
import app.main2.MainRepository
import app.orderstatus.OrderStatusService
import app.flow2.ScreenEventHandler
import app.util.createViewBindingHolder
import app.util2.addFocusClearingListener
import app.webauth.PaymentFragment
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentCartBinding
import com.melrovio.il.global.RouterProvider
import payment.PaymentResult

class CartFragment : BaseFragment(R.layout.fragment_cart), PaymentFragment.Listener {

    /**
     * This is first read in onViewCreated when it becomes the list adapter, and reading it also
     * creates the view model. NONE skips locking, so it must only be touched from the main thread.
     */
    val cartAdapter: CheckoutController by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutController(viewModel.countryInfoProvider).apply {
            onPointSelected = ::onPointSelected
            onRangeChanged = ::onRangeChanged
            onSlotChanged = ::onSlotChanged
            onCountChanged = ::onCountChanged
            onCommentChanged = ::onCommentChanged
            onDeliveryChanged = ::onDeliveryChanged
            onDeliverySelected = ::onDeliverySelected
            onStoreSelected = ::onStoreSelected
            onPhoneNumberChanged = ::onPhoneNumberChanged
            onRetry = ::onRetry
            onClearAll = ::onClearAll
            onPointChanged = ::onPointChanged
            onCityChanged = ::onCityChanged
            onRefresh = ::onRefresh
        }
    }

    /**
     * The dialog is built on the first progressEvent. It calls requireContext, so it must first be
     * read while the fragment is attached, and setCancelable(false) keeps back presses from
     * closing it while work is pending.
     */
    val progressDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            setContentView(R.layout.view_progress_dialog)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            create()
        }
    }

    /**
     * The factory lambda runs on the first read of this property. The cast throws unless the
     * parent fragment implements RouterProvider, and the cast of searchRepository.value throws
     * unless that value is an OrderStatusService.
     */
    val viewModel: CartViewModel by viewModels {
        val activity = requireActivity()
        val router = (parentFragment as RouterProvider).router
        val application = activity.application
        val appComponent = App.component
        val googlePayService = GooglePayService(activity, appComponent.requestConfig, appComponent.syncRegistry)
        CartViewModel.Factory(
            MainRepository(appComponent.mainApi, appComponent.requestConfig),
            appComponent.couponRepository,
            router,
            appComponent.networkTransport,
            appComponent.configStore,
            appComponent.preferences,
            googlePayService,
            appComponent.paymentInteractor,
            appComponent.fileStorage,
            appComponent.settingsRepository,
            appComponent.deliveryProcessor,
            appComponent.phoneNumberUtils,
            application,
            appComponent.cacheProvider,
            appComponent.apiClient,
            appComponent.settingsCache,
            appComponent.searchRepository.value as OrderStatusService
        )
    }

    val binding by createViewBindingHolder(FragmentCartBinding::bind)

    // While the list is scrolled down, back scrolls it to the top instead of leaving the screen.
    override fun allowsBackNavigation(): Boolean {
        val recyclerView = binding.recyclerView
        val appBarLayout = binding.appBarLayout

        val layoutManager = recyclerView.layoutManager
        // Stopping any fling first makes the position read below stable instead of one that is
        // still changing.
        recyclerView.stopScroll()
        if (layoutManager is LinearLayoutManager) {
            // For example, if the first fully visible item is 3, the list smooth-scrolls to 0, the
            // app bar expands without animation and back is consumed. A result of 0, or -1 when no
            // item is fully visible, lets back proceed.
            val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstItem > 0) {
                recyclerView.smoothScrollToPosition(0)
                appBarLayout?.setExpanded(true, false)
                return false
            } else {
                return true
            }
        }
        return true
    }

    /** The order whose 3-D Secure page is open (the last Redirect result). */
    private var redirectOrderId: String? = null

    /**
     * The payment page was left for [id], the address it was sent to: the order's return address
     * means the 3-D Secure step is done and the order is polled again; any other ends this payment
     * flow as cancelled and restarts order status tracking.
     */
    override fun onRedirectRequested(id: String) {
        // The field is copied to a local so the null check holds for the calls below.
        val orderId = redirectOrderId
        if (orderId != null && id.startsWith("https://shop.example/completed/")) {
            // The recorded id is cleared first so that a second return to the completion address
            // falls through to the cancel branch instead of polling again.
            redirectOrderId = null
            // The exact completion address is passed as the result, which makes onPaymentFinished
            // take its polling branch.
            return onPaymentFinished(orderId, "https://shop.example/completed/")
        }
        // This is reached for any other address, and also when no redirect was recorded.
        viewModel.paymentInteractor.paymentResults.send(PaymentResult.Cancelled.INSTANCE)
        viewModel.orderStatusService.restart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.cartSwipeToRefresh) {
            // A swipe uses the no-argument onRefresh overload, which syncs the cart; the Boolean
            // overload only toggles the spinner.
            setOnRefreshListener(::onRefresh)
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = cartAdapter
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(DividerItemDecoration(context, 0))
            addFocusClearingListener()
        }

        with(binding.errorContainer) {
            (thirdView as TextView).setText(R.string.cartIsEmpty)
            val goToShopButton = firstView as TextView
            goToShopButton.setText(R.string.goToShop)
            goToShopButton.setOnClickListener { navigateTo<CatalogFragment>() }
        }

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again on the next onViewCreated.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { scrollToPosition(it) }

        viewModel.cartState.observe(viewLifecycleOwner) { updateContent(it) }
        viewModel.cartItems.observe(viewLifecycleOwner, ValidationObserver(this, 0))
        viewModel.isLoading.observe(viewLifecycleOwner) { onRefresh(it) }

        viewModel.paymentResult.observe(viewLifecycleOwner) { result ->
            // The payment page for a 3-D Secure redirect, the progress dialog for the others.
            ScreenEventHandler(this, 3).onChanged(result)
            // The request id is kept so that onRedirectRequested can match the return from the 3-D
            // Secure page to this order.
            if (result is PaymentResult.Redirect) redirectOrderId = result.requestId
            // An empty failReason falls back to the generic error string.
            if (result is PaymentResult.Failed) showError(result.failReason.ifEmpty { getString(R.string.somethingWentWrong) })
            if (result is PaymentResult.Succeeded) {
                navigateTo<OrderListFragment> {
                    // The flag is passed to OrderListFragment in its arguments bundle.
                    putBoolean("closeToMain", true)
                }
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { showError(it) }
        viewModel.showEvent.observe(viewLifecycleOwner) { updateShowEvent(it) }
        viewModel.progressEvent.observe(viewLifecycleOwner) { progressDialog.showOrDismiss(it) }
    }

    override fun onPaymentFinished(id: String, result: String) {
        // Only an exact match counts as completion; any other result cancels the payment and
        // restarts status tracking, as in onRedirectRequested.
        if (result == "https://shop.example/completed/") {
            viewModel.paymentInteractor.getPendingOrders(id)
        } else {
            viewModel.paymentInteractor.paymentResults.send(PaymentResult.Cancelled.INSTANCE)
            viewModel.orderStatusService.restart()
        }
    }

    override fun onBecameVisible() {
        // Setting this first shows the spinner through the isLoading observer before the sync
        // starts.
        viewModel.isLoading.value = true
        viewModel.syncCart()
    }

    fun scrollToPosition(position: Int) {
        val recyclerView = binding.recyclerView
        // The scroll is posted so it runs after the current main-thread work, once the list has
        // taken the items that prompted it.
        recyclerView.post { recyclerView.scrollToPosition(position) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.syncCart()
    }

    // The checkout list's callbacks (see CheckoutController), each run by its cart action.

    fun onPointSelected(productId: Int, blockId: Int) {
        ItemCountChangeAction(this).invoke(productId, blockId)
    }

    fun onRangeChanged(productId: Int, count: Int, maxCount: Int, blockId: Int) {
        CartItemUpdateAction(this).invoke(productId, count, maxCount, blockId)
    }

    fun onSlotChanged(productId: Int, optionId: Int, blockId: Int) {
        RemoveItemDialogAction(this).invoke(productId, optionId, blockId)
    }

    fun onCountChanged(productId: Int, blockId: Int) {
        RemoteConfigToggleAction(this).invoke(productId, blockId)
    }

    fun onCommentChanged(deliveryId: String) {
        PromoApplyAction(this).invoke(deliveryId)
    }

    fun onDeliveryChanged(checkoutData: UiCheckoutData) {
        CheckoutSubmitAction(this).invoke(checkoutData)
    }

    fun onDeliverySelected(checkoutData: UiCheckoutData) {
        CheckoutDataUpdateAction(this).invoke(checkoutData)
    }

    fun onStoreSelected(card: CardItem) {
        CardRemoveDialogAction(this).invoke(card)
    }

    fun onPhoneNumberChanged(cardId: String) {
        CartItemRemoveAction(this).invoke(cardId)
    }

    fun onRetry() {
        OpenDeliveryTermsAction(this).invoke()
    }

    fun onClearAll() {
        OpenTermsAction(this).invoke()
    }

    fun onPointChanged(paymentType: PaymentType) {
        SavePaymentTypeAction(this).invoke(paymentType)
    }

    fun onCityChanged(nearestDeliveryAt: String) {
        CouponApplyAction(this).invoke(nearestDeliveryAt)
    }

    /** A pull on the list, or the payment cell's default-card row: syncs the cart. */
    fun onRefresh() {
        // A new RefreshObserver is built on each call, so nothing is carried between refreshes.
        RefreshObserver(this).onRefresh()
    }

    /** Shows or hides the pull-to-refresh spinner. */
    fun onRefresh(isLoading: Boolean) {
        RefreshObserver(this).onChanged(isLoading)
    }

    fun updateContent(state: Any) {
        CheckoutStateObserver(this, 0).onChanged(state)
    }

    fun updateShowEvent(event: Unit?) {
        // A null event is passed on as Unit, so the observer never receives null.
        CheckoutStateObserver(this, 1).onChanged(event ?: Unit)
    }

    fun showError(message: String) {
        CartEventObserver(this, 1).onChanged(message)
    }

    companion object {
        /** Read by the cart's Java observers and actions; the fragment has no delegated properties of its own there. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
