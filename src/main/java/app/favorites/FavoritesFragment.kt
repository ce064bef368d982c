package app.favorites

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import app.decoration.DividerItemDecoration
import app.util.dpToPx
import app.favorites.FavoriteRequest
import app.util.createViewBindingHolder
import app.util2.lazyFragmentViewModel
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentFavoritesBinding
import com.melrovio.il.global.RouterProvider
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import productlist.ProductAdapter
import ui.sizechooser.SizeChooserListener

/**
 * Favorites grid; picking a size in the size chooser adds that product to the cart.
 */
class FavoritesFragment: BaseFragment(R.layout.fragment_favorites), SizeChooserListener {

    override fun onProductSizeClick(product: Product, size: Size, tail: FavoriteRequest) {
        viewModel.addProductToCart(product, size, tail)
    }

    val binding by createViewBindingHolder(FragmentFavoritesBinding::bind)

    /**
     * Created on first use without a lock, so it must only be touched from the main thread; the
     * instance outlives view recreation.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductAdapter().apply {
            listener = ProductActionsCallback(this@FavoritesFragment, this)
            adultFilterOn = true
        }
    }

    val viewModel: FavoritesViewModel by lazyFragmentViewModel {
        // The host activity must implement RouterProvider, otherwise this cast throws
        // ClassCastException.
        val router = (activity as RouterProvider).provideComponent()
        val component = App.appComponent

        FavoritesViewModel.FavoritesViewModelFactory(
            component.getBasketService(),
            router,
            component.getNetworkTransport(),
            component.getCouponRepository(),
            component.getSettingsRepository(),
            component.getConfigStore()
        )
    }

    // Scrolls back to the top first; going back is allowed only when the list is already at the top
    override fun allowsBackNavigation(): Boolean {
        val recyclerView = binding.recyclerView
        val toolbar = binding.appBarLayout
        val layoutManager = recyclerView.layoutManager
        // Stops any fling first so the position read next does not change underneath.
        recyclerView.stopScroll()
        return when (layoutManager) {
            is LinearLayoutManager -> {
                val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Position 0, or -1 when no item is fully visible such as an empty list, lets back
                // navigation proceed.
                if (firstVisibleItem > 0) {
                    recyclerView.smoothScrollToPosition(0)
                    // Expands the app bar without animation so the header shows again as the list
                    // returns to the top.
                    toolbar?.setExpanded(true, false)
                    false
                } else {
                    true
                }
            }
            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding

        binding.swipeRefreshLayout.setOnRefreshListener(ScreenRefreshObserver(this))

        val recyclerView = binding.recyclerView

        // Three columns on tablets, two otherwise.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context,
            if (recyclerView.resources.getBoolean(R.bool.isTablet)) 3 else 2)
        recyclerView.adapter = adapter
        // The adapter outlives the view, so it is detached from the list when the view goes away.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) recyclerView.adapter = null
        })
        recyclerView.setHasFixedSize(true)
        // GridLayoutManager is a LinearLayoutManager, so the decoration draws a vertical-mode
        // divider below every cell, inset 4dp on each side.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, recyclerView.context.dpToPx(4)))

        binding.emptyPlaceholder.thirdView.setText(R.string.sorryNoData)

        val actionButton = binding.emptyPlaceholder.firstView
        actionButton.setText(R.string.goToShop)
        actionButton.setOnClickListener {
            viewModel.navigateTo(AppTabsMenuKey(MAIN_TAB.id))
        }

        viewModel.favoriteState.observe(viewLifecycleOwner, Observer { adapter.setItems(it) })
        // Removals and pending additions trigger a full rebind (the adapter's item list is not
        // replaced here); a removal offers undo, an addition opens the size chooser.
        viewModel.removedItems.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged(); undoRemoval.onChanged(it)
        }
        viewModel.pendingAdditions.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged(); chooseSize.onChanged(it)
        }
        // Cart events reuse the same refresh observer as pull-to-refresh.
        viewModel.cartEvents.observe(viewLifecycleOwner, ScreenRefreshObserver(this))
        // The empty placeholder shows when there are no favourites, the refresh spinner while
        // they load.
        viewModel.favoriteState.observe(viewLifecycleOwner) { state ->
            binding.emptyPlaceholder.root.visibility =
                if (state is app.checkout.DataState.EmptyData) View.VISIBLE else View.GONE
            binding.swipeRefreshLayout.isRefreshing = state is app.checkout.Sentinel.SentinelImpl
        }
    }

    /** A removed product offers undo (a snackbar whose action adds it back). */
    private val undoRemoval = app.flow2.ScreenEventHandler(this, 5)

    /** A product to put in the cart opens the size chooser with its sizes. */
    private val chooseSize = app.flow2.ViewStateDispatcher(this, 13)

    companion object {
        /** The fragment's delegated properties, as the Java listeners of this screen read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(
            FavoritesFragment::binding,
            FavoritesFragment::viewModel
        )
    }
}
