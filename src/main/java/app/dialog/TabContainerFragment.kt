package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import app.main2.Tab
import app.screens.Cart
import app.screens.Categories
import app.screens.Favorites
import app.screens.Profile
import com.github.terrakok.cicerone.androidx.AppNavigator
import app.util2.lazyOf
import com.melrovio.il.App
import com.melrovio.il.R

/**
 * A container for navigation flow.
 * Routing works here by swapping fragments inside [childFragmentManager] with children routers.
 */
class TabContainerFragment : Fragment(), RouterProvider, AvailabilityCheck {

    /**
     * Lazy, so requireActivity runs on first use, not during construction before attach.
     */
    private val navigator by lazyOf { AppNavigator(requireActivity(), R.id.container, childFragmentManager) }

    /**
     * The router is looked up by containerName, so each tab has its own entry in the store.
     */
    val routerHolder get() = App.appComponent.keyValueStore.getOrCreate(containerName)

    /**
     * A view for hosting child fragments.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FrameLayout(requireContext()).apply {
        // onStart looks up restored children by this id, so both must match.
        id = R.id.container
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * If no child fragment has been restored, navigates to the root screen of this tab.
     */
    override fun onStart() {
        super.onStart()
        // Replaces only when nothing was restored, so a recreated tab keeps its existing child
        // stack.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            routerHolder.router.replaceScreen(
                when (containerName) {
                    Tab.SHOP.name -> Categories()
                    Tab.CART.name -> Cart()
                    Tab.FAVORITES.name -> Favorites()
                    Tab.PROFILE.name -> Profile()
                    else -> Categories()
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The navigator is attached only while resumed.
        routerHolder.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        // Cleared before super.onPause, so the router holds no navigator once this container is
        // paused.
        routerHolder.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwards only to the first visible child, not to every child.
        findActiveChild()?.onHiddenChanged(hidden)
    }

    /**
     * Back navigation in this container should be consumed by inner fragments if at least one of them is active.
     * Otherwise switch to the shop tab, or go back with this container's router when already on it.
     */
    override fun onBackPressed(): Boolean {
        val activeFragment = findActiveChild()
        // A child that is not a BaseFragment, or that does not consume back, falls through to tab
        // handling.
        if (activeFragment !is BaseFragment || !activeFragment.onBackPressed()) {
            if (containerName != Tab.SHOP.name) App.appComponent.networkTransport.selectTab(Tab.SHOP) else provideComponent().exit()
        }
        // Always true, so back never propagates past this container.
        return true
    }

    override fun provideComponent(): Router {
        return routerHolder.router
    }

    /**
     * Null when there are no children or all of them are hidden.
     */
    fun findActiveChild(): Fragment? = childFragmentManager.fragments.find { !it.isHidden }

    /**
     * Throws if the arguments or the name are missing.
     */
    val containerName get() = requireArguments().getString(ARG_CONTAINER_NAME)!!

    companion object {
        private const val ARG_CONTAINER_NAME = "container_name"
    }
}
