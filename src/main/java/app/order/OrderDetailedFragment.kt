/*
 * Shows one order's details: a toolbar built from the view model's header, a swipe-to-refresh list
 * of the order's items, and reactions to one-shot events from the view model. The view model is
 * built from the order in the arguments plus app-wide components, and it holds all the state. The
 * fragment only renders its LiveData and forwards refresh and back actions. Observers are bound to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package app.order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.deliverydetails.DeliveryDetailsFragment
import app.util.showFragment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.DataState
import app.checkout.Sentinel
import app.decoration.DividerItemDecoration
import app.dialog.BaseFragment
import app.order.items.OrderItemAdapter
import app.util.createViewBindingHolder
import app.util2.FragmentManagerProvider
import app.util2.ViewModelStoreProvider
import app.util2.lazyFragmentViewModel
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentOrderDetailedBinding
import com.melrovio.il.global.RouterProvider
import com.melrovio.il.screens.order.OrderModel
import order.interactor.OrderInteractor

class OrderDetailedFragment : BaseFragment(R.layout.fragment_order_detailed) {

    companion object {
        /**
         * Arguments key for the parcelable OrderModel that the view model factory reads; a
         * fragment started without it fails when the view model is first created.
         */
        const val arg_order = "arg_order"
    }

    private val bindingHolder = createViewBindingHolder(this, FragmentOrderDetailedBinding::bind)
    val binding by bindingHolder

    private val viewModelLazy = lazyFragmentViewModel(
        OrderDetailedViewModel::class,
        { viewModelStore },
        {
            // This block runs only when the view model store has no instance yet, and it needs the
            // host activity to implement RouterProvider, otherwise the cast throws.
            val router = (activity as RouterProvider).provideComponent()
            val orderModel = requireArguments().getParcelable<OrderModel>(arg_order)!!
            val components = App.appComponent()
            val orderInteractor = components.loyaltyService.value as OrderInteractor

            OrderDetailedViewModel.Factory(
                orderModel,
                router,
                orderInteractor,
                components.fileStorage,
                components.settingsCache.currentCountry,
                components.networkTransport
            )
        }
    )

    val viewModel by viewModelLazy

    /**
     * The adapter lives on the fragment rather than the view, so it and its listener are kept when
     * the view is recreated.
     */
    @JvmField val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        OrderItemAdapter().apply {
            listener = OrderDetailedActions(this@OrderDetailedFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.update()
        }

        binding.toolbar.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }

            // Reading header computes it on first access; it is read once here, so a refresh does
            // not change the toolbar title.
            val header = viewModel.header.value

            title = requireContext().getString(R.string.order_from, header.date)
            subtitle = header.orderDescription
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapterLazy.value
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), 0))

        // Sentinel.Instance is the loading state: the spinner shows only then, and the
        // pull-to-refresh indicator is cleared on every other state, failures included. Only
        // DataState.Data replaces the list; Empty and failure states leave the last submitted list
        // on screen.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { state ->
            binding.progress.isVisible = state is Sentinel.Instance
            if (state !is Sentinel.Instance) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            if (state is DataState.Data) {
                adapterLazy.value.submitList(state.value)
            }
        }
        // The Triple is unpacked by position into the dialog's title, message and button text.
        viewModel.priceLiveData.observe(viewLifecycleOwner) { (title, message, button) ->
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show()
        }
        viewModel.updateSupport.observe(viewLifecycleOwner) { country ->
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + country.contactInfo)))
        }
        // Opens the delivery details screen for the rid, shard key and name that the view model
        // posted.
        viewModel.shipmentDetails.observe(viewLifecycleOwner) { (rid, shardKey, name) ->
            showFragment(DeliveryDetailsFragment.newInstance(rid, shardKey, name), "DeliveryDetailsFragment")
        }
        viewModel.titleLiveData.observe(viewLifecycleOwner) { text ->
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled, and the router does the navigation.
        viewModel.router.exit()
        return true
    }

}
