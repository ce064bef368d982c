/*
 * Shows recently viewed products in a grid, with an error view that offers a way to the shop. The
 * ViewModel is built lazily through a factory from the activity's router and app-wide services.
 * onViewCreated wires the list, the error texts and three LiveData observers to the view
 * lifecycle. Size choices go to the ViewModel, and back navigation goes to the router.
 * RecentlyViewedBinder builds the view binding by hand and fails fast when a required view is
 * absent.
 */
package app.recentlyviewed

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flow2.ScreenEventHandler
import app.flow2.ViewStateDispatcher
import app.imaging.LiveDataObserver
import app.ui.ClickDispatcher
import app.ui.ClickHandler
import app.util.createViewBindingHolder
import com.melrovio.il.App
import com.melrovio.il.R
import app.dialog.BaseFragment
import com.melrovio.il.global.RouterProvider
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import app.favorites.FavoriteRequest
import productlist.ProductAdapter
import ui.binding.ErrorBinding
import ui.binding.FragmentRecentlyViewedBinding
import ui.sizechooser.SizeChooserListener
import app.util.dpToPx
import androidx.viewbinding.ViewBindings

class RecentlyViewedFragment : BaseFragment(R.layout.fragment_recently_viewed),
    SizeChooserListener {
    val binding by createViewBindingHolder(this, RecentlyViewedBinder::bind)
    val viewModel by viewModels<RecentlyViewedViewModel> {
        // The hosting activity must implement RouterProvider; otherwise this cast throws when the
        // ViewModel is first created.
        val router = (activity as RouterProvider).provideComponent()
        val component = App.appComponent()
        RecentlyViewedViewModel.ViewModelFactory(router, component.recentlyViewedInteractor.value, component.getBasketService(), component.getCouponRepository(), component.getNetworkTransport(), component.getSettingsRepository())
    }

    /**
     * The adapter is created once on first access without synchronisation, so it must be read on
     * the main thread. It lives as long as the fragment and is reattached to each new RecyclerView
     * in onViewCreated.
     */
    @JvmField val adapter = lazy(LazyThreadSafetyMode.NONE) {
        ProductAdapter().apply {
            isAdultFilterOn = true
            // The listener receives both this fragment and the adapter it belongs to.
            listener = ProductActionListener(this@RecentlyViewedFragment, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the binding delegate once and uses the local copy for the rest of the setup.
        val binding = binding
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 15))
        binding.recyclerView.apply {
            // Devices flagged by the isTablet resource get 3 columns; all others get 2.
            val columns = if (this@RecentlyViewedFragment.resources.getBoolean(R.bool.isTablet)) 3 else 2
            layoutManager =
                GridLayoutManager(context, columns)
            adapter =
                this@RecentlyViewedFragment.adapter.value
            setHasFixedSize(true)
            // The spacing is 4 dp converted to pixels for this screen density; it is passed to
            // SpacingItemDecoration with 0 as the second offset.
            val offset16 = dpToPx(this.context, 4)
            val horizontalMenu16 = SpacingItemDecoration(context, offset16, 0)
            addItemDecoration(horizontalMenu16)
        }

        (binding.errorBinding.thirdView as TextView).setText(R.string.sorryNoData)

        (binding.errorBinding.firstView as TextView).let {
            it.setText(R.string.goToShop)
            it.setOnClickListener { viewModel.openShop() }
        }

        // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.results.observe(viewLifecycleOwner, ScreenEventHandler(this, 14))
        viewModel.addedProduct.observe(viewLifecycleOwner, ViewStateDispatcher(this, 5))
        viewModel.messages.observe(viewLifecycleOwner, LiveDataObserver(this, 13))
    }

    /** Leaves the screen (the toolbar's back arrow). */
    fun close() {
        // The Boolean returned by onBackPressed is ignored here.
        onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        (activity as RouterProvider).provideComponent().exit()
        // Returning true marks the back press as handled once the router has exited the screen.
        return true
    }

    override fun onSizeSelected(
        product: Product,
        size: Size,
        tail: FavoriteRequest
    ) {
        // Passes the chosen product, size and request unchanged to the ViewModel's
        // addProductToCart.
        viewModel.addProductToCart(product, size, tail)
    }

    object RecentlyViewedBinder {
        /**
         * Each required view is looked up by ID among root's descendants and cast to its expected
         * type. A missing view throws NullPointerException naming its resource, and a root that is
         * not a CoordinatorLayout fails the cast.
         */
        fun bind(root: View): FragmentRecentlyViewedBinding {
            val view = root
            return FragmentRecentlyViewedBinding(
                root = view as CoordinatorLayout,
                errorBinding = ErrorBinding.bind(R.id.errorContainer.let {
                    // Unlike the other views, the error container is not cast here but handed to
                    // ErrorBinding.bind.
                    ViewBindings.findChildViewById(
                        view, it
                    ) ?: throw NullPointerException("Missing required view with ID: " +
                        root.getResources().getResourceName(it)
                    )
                }),
                progress = R.id.progress.let {
                    ViewBindings.findChildViewById<View>(view, it) as ProgressBar?
                        ?: throw NullPointerException("Missing required view with ID: " +
                            root.getResources().getResourceName(it)
                        )
                },
                recyclerView = R.id.recyclerView.let {
                    ViewBindings.findChildViewById<View>(view, it) as RecyclerView?
                        ?: throw NullPointerException("Missing required view with ID: " +
                            root.getResources().getResourceName(it)
                        )
                },
                toolbar = R.id.toolbar.let {
                    ViewBindings.findChildViewById<View>(view, it) as Toolbar?
                        ?: throw NullPointerException("Missing required view with ID: " +
                            root.getResources().getResourceName(it)
                        )
                }
            )
        }
    }

    companion object
}
