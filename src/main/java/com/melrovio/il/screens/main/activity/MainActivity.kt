/*
 * Hosts every screen in one full-screen container and chooses the first flow: a saved country code
 * opens SignedInFlow, an empty one opens GuestFlow. Navigation goes through provideComponent, and
 * the activity's router holds a FragmentStack navigator only from onResume to onPause. Deep links
 * from onNewIntent and activity results are passed to the view model, while back presses are
 * offered first to the visible fragment. attachBaseContext rebuilds App.appComponent on a
 * localized context before onCreate runs.
 */
package com.melrovio.il.screens.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.activity.result.ActivityResultChannel
import app.dialog.AvailabilityCheck
import app.dialog.ComponentProvider
import app.di.AppComponent
import app.flow2.GuestFlow
import app.flow2.SignedInFlow
import app.holder.Router
import app.main.MainActivityViewModel
import app.main.MainActivityViewModelFactory
import app.main.OnNewDeepLinkSuspend
import app.main2.MainFragment
import app.navigation.Action
import app.navigation.FragmentStack
import app.ui.dispatch.ActionDispatcher
import app.util2.ActivityViewModelStoreProvider
import app.util2.createLocalizedContext
import com.melrovio.il.App
import com.melrovio.il.R
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.CoroutineScope

class MainActivity : AppCompatActivity(), ComponentProvider {
    private companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Both fields are read from App.appComponent when the activity object is constructed, which is
     * before attachBaseContext replaces it, so they belong to the component that existed at that
     * moment.
     */
    private val localeProvider = App.appComponent.preferences
    private val router = App.appComponent.cacheProvider

    /**
     * The view model is scoped to this activity's ViewModelStore, and the factory lambda runs only
     * when viewModel is first read, so its dependencies come from the component set in
     * attachBaseContext.
     */
    private val viewModelDelegate = ViewModelLazy(
        MainActivityViewModel::class,
        ActivityViewModelStoreProvider(this) as () -> ViewModelStore,
        {
            App.appComponent.run {
                MainActivityViewModelFactory(
                    analyticsStore,
                    preferences,
                    syncRegistry
                )
            }
        }
    )

    private val viewModel: MainActivityViewModel by viewModelDelegate

    /**
     * The stack is built on the first onResume and reused on every later one; it is only touched
     * from lifecycle callbacks, so it needs no locking.
     */
    private val lazyListener = lazy(LazyThreadSafetyMode.NONE) {
        FragmentStack(
            activity = this,
            fm = supportFragmentManager
        )
    }

    /**
     * This runs before onCreate: the app component is rebuilt on a context localized to the saved
     * language so that objects it creates later use that language, and super receives the same
     * context.
     */
    override fun attachBaseContext(newBase: Context) {
        val language = localeProvider.getLanguage2()
        val context = newBase.createLocalizedContext(language)
        App.appComponent = AppComponent(
            context,
            App.app.appModule
        )
        super.attachBaseContext(context)
    }

    /**
     * While the main tabs show, the router of the shown tab, so that a screen opened in a tab opens and closes
     * there; otherwise the activity's router.
     */
    override fun provideComponent(): Router =
        (supportFragmentManager.fragments.firstOrNull { it is MainFragment && it.isVisible } as MainFragment?)
            ?.router?.findVisibleScreen()?.provideComponent() ?: router.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is pushed into the view model's channel after
        // super has dispatched it to fragments.
        viewModel.activityResultDataStore.send(
            ActivityResultChannel.ActivityResult(
                requestCode,
                resultCode,
                data
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            id = R.id.container
        })

        viewModel.pendingDeepLink.observe(
            this,
            ActionDispatcher(this, 8)
        )

        // A first flow is chosen only on a fresh start; after recreation the fragment manager
        // restores the existing stack, so nothing navigates unless restartWithMainScreen set the
        // flag.
        if (savedInstanceState == null) {
            if (viewModel.appPreferences.getCountryCode().isNotEmpty()) {
                provideComponent().navigate(
                    action = Action(
                        id = null,
                        screen = SignedInFlow,
                        replace = true
                    )
                )
            } else {
                provideComponent().navigate(
                    action = Action(
                        id = null,
                        screen = GuestFlow,
                        replace = true
                    )
                )
            }
        } else {
            if (intent.getBooleanExtra("replace_main_screen", false)) {
                // The flag is cleared before navigating so that a later recreation, such as a
                // configuration change, does not replace the main screen again.
                intent.putExtra("replace_main_screen", false)
                provideComponent().navigate(
                    action = Action(
                        id = null,
                        screen = SignedInFlow,
                        replace = true
                    )
                )
            }
        }
    }

    override fun onPause() {
        router.navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        router.navigatorHolder.setNavigator(lazyListener.value)
    }

    override fun onBackPressed() {
        // Only the first visible fragment is asked; if it is an AvailabilityCheck and returns
        // true, the press is consumed and the activity stays open.
        val fragment = supportFragmentManager.fragments
            .firstOrNull { fragment -> fragment.isVisible }

        if ((fragment is AvailabilityCheck) && fragment.handleBackPressed()) return

        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without data are ignored, and getIntent keeps returning the original intent
        // because setIntent is not called; the deep link runs in viewModelScope, so it survives
        // activity recreation.
        intent.data?.let { uri ->
            viewModel.analytics.onDynamicLinkOpen(uri)
            viewModel.viewModelScope.launch(
                block = OnNewDeepLinkSuspend(
                    uri,
                    viewModel,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    fun restartWithMainScreen() {
        // The flag is set on the current intent, which recreate keeps, so onCreate takes its
        // restored-state branch and replaces the screen with SignedInFlow.
        intent.putExtra("replace_main_screen", true)
        recreate()
    }
}
