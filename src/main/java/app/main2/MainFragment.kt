/*
 * Hosts the main screen: a vertical layout with a tab-content container above a bottom navigation
 * bar. onCreate builds a TabSwitcher. onCreateView switches it to the saved tab. onResume attaches
 * its navigator and shows any screens queued before it was ready. The view model is built lazily
 * from the app component, and onViewCreated observes its LiveData through callback objects bound
 * to this fragment. Back presses go first to a visible AvailabilityCheck child.
 */
package app.main2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.dialog.AvailabilityCheck
import app.dialog.BaseFragment
import app.dialog.UntrackedScreen
import app.delivery.TaggedCallback
import app.flow2.ScreenEventHandler
import app.flow2.ViewStateDispatcher
import app.imaging.LiveDataObserver
import app.ui.dispatch.ActionDispatcher
import app.util.getThemeColor
import app.util2.lazyFragmentViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melrovio.il.App
import com.melrovio.il.R

class MainFragment : BaseFragment(), UntrackedScreen {
	@JvmField
	var bottomBar: BottomNavigationView? = null

	/**
	 * Null until onCreate creates it. Every use goes through a null check, so a call before
	 * onCreate does nothing.
	 */
	var router: TabSwitcher? = null

	/**
	 * Built on first access, with every dependency taken from App.appComponent; the interactor
	 * gets a newly built MainRepository.
	 */
	val viewModel: MainViewModel by lazyFragmentViewModel {
		val appComponent = App.appComponent
		MainViewModelFactory(
			appComponent.getNetworkTransport(),
			MainInteractor(
				MainRepository(
					appComponent.getHttpClient(),
					appComponent.getRequestConfig()
				),
				appComponent.dataMapper.value,
				appComponent.getConfigStore(),
				appComponent.getPreferences()
			),
			appComponent.getOrderBuilder(),
			appComponent.getDeliveryProcessor(),
			appComponent.getCartService(),
			appComponent.paymentService.value,
			appComponent.searchSession.value,
			appComponent.getSettingsRepository(),
			appComponent.contextFree.getDispatcher(),
			appComponent.getPreferences(),
			appComponent.getBasketPresenter(),
			appComponent.catalogRepository.value
		)
	}

	override fun onDestroyView() {
		// Clears the navigator while the view is gone. onResume calls setNavigator on the same holder
		// again.
		router?.screenRegistry?.getNavigatorHolder()?.removeNavigator()
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		router?.let { tab ->
			tab.screenRegistry.getNavigatorHolder().setNavigator(tab.screenFactory.value)
			// Screens requested before the first resume wait in pendingScreens. The first resume
			// shows them in order and clears the list, and later resumes only reattach the
			// navigator.
			if (!tab.ready) {
				tab.ready = true
				tab.pendingScreens.forEach {
					tab.showScreen(it)
				}
				tab.pendingScreens.clear()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		router = TabSwitcher(
			App.appComponent.getKeyValueStore().getOrCreate("MainFragment"),
			requireActivity(),
			this
		)
	}

	/**
	 * Returns false only when the router is null; otherwise the press counts as handled, whether
	 * or not any child acted on it.
	 */
	override fun onBackPressed(): Boolean {
		router?.apply {
			//router tab is receiver
			val childManager = childFragmentManager
			val lastActiveFragment = childManager.fragments.find {
				it.isVisible
			}
			// A visible AvailabilityCheck child that returns true consumes the press. A null or
			// other child falls through to fragment.onBackPressed().
			if (!(lastActiveFragment is AvailabilityCheck && lastActiveFragment.onBackPressed())) {
				fragment.onBackPressed()
			}
		} ?: return false
		return true
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val context = requireContext()
		val rootView = LinearLayout(context).apply {
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
			orientation = LinearLayout.VERTICAL
			setBackgroundColor(getThemeColor(context, R.color.backgroundColor))
		}
		val container = FrameLayout(context).apply {
			layoutParams =
				LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				).apply {
					// Weight 1 makes the container shrink to the height that the fixed-height
					// bottom bar leaves.
					weight = 1f
				}
			id = R.id.mainScreenContainer
		}
		rootView.addView(container)


		val bottomBar = BottomNavigationView(context).apply {
			id = R.id.bottomBar

			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				context.resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
			)
			setBackgroundColor(getThemeColor(context, R.color.appBarColor))

			inflateMenu(R.menu.main_bottom_menu)
			// The saved tab drives both the router and the bar's highlighted item, so content and
			// selection start out matching.
			val savedItem = App.appComponent.getNetworkTransport().selectedTabValue
			router?.switchTab(savedItem)
			selectedItemId = savedItem.getMenuItemId()


			setOnItemSelectedListener(ViewStateDispatcher(this@MainFragment, 8))
		}
		this.bottomBar = bottomBar
		rootView.addView(bottomBar)

		return rootView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.apply {
			// Bound to viewLifecycleOwner, so these observers detach when the view is destroyed
			// and are added again on the next onViewCreated.
			selectedTab.observe(viewLifecycleOwner, LiveDataObserver(this@MainFragment, 7))
			badgeCount.observe(viewLifecycleOwner, TaggedCallback(this@MainFragment, 4))
			screenState.observe(viewLifecycleOwner, ActionDispatcher(this@MainFragment, 9))
			cartEvents.observe(viewLifecycleOwner, ScreenEventHandler(this@MainFragment, 8))
		}
	}

	companion object
}
