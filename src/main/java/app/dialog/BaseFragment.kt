/*
 * Base for screens that records a screen view with the analytics store on each resume and on each
 * time the fragment is shown again after being hidden, unless it implements UntrackedScreen.
 * Subclasses react to being shown through onBecameVisible. onCreate starts a collection of the
 * app's foreground state, and onDestroy cancels it. Back presses are consumed by popping the child
 * back stack while it has entries.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.OnStartCoroutine
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Job
import app.util2.OnEachLatestFlow
import com.melrovio.il.App
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest

abstract class BaseFragment(layoutId: Int = 0) : Fragment(layoutId), AvailabilityCheck {

    private var visibilityJob: Job? = null

    open fun allowsBackNavigation(): Boolean = true

    open fun onBecameVisible() {}

    /**
     * This is final so that tracking and onBecameVisible run on every show; hiding returns early
     * and calls neither.
     */
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        if (this !is UntrackedScreen) {
            App.appComponent.analyticsStore.onScreenView(this)
        }
        onBecameVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ue = App.appComponent.eventRouter.value
        // The collection is launched in the router's scope, not the fragment lifecycle, so it
        // is cancelled explicitly when this fragment is destroyed.
        visibilityJob = ue.applicationVisibilitySource.foregroundState.transformLatest(
            OnEachLatestFlow(OnStartCoroutine(ue))
        ).launchIn(ue.scope)
    }

    override fun onResume() {
        super.onResume()
        if (this !is UntrackedScreen) {
            App.appComponent.analyticsStore.onScreenView(this)
        }
    }

    /**
     * This is final so no subclass can skip cancelling the visibility job.
     */
    final override fun onDestroy() {
        visibilityJob?.cancel()
        visibilityJob = null
        super.onDestroy()
    }

    /**
     * Returns false when there are no child entries, leaving the press to the caller.
     */
    override fun onBackPressed(): Boolean = if (childFragmentManager.backStackEntryCount != 0) {
        childFragmentManager.popBackStack()
        true
    } else {
        false
    }
}
