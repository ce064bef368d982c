/*
 * Holds the main activity's preferences, activity-result channel and analytics tracker, all passed
 * in by its factory. It also holds pendingDeepLink, which carries the screen to open next for an
 * incoming deep link.
 */
package app.main;

import androidx.lifecycle.ViewModel;

import app.activity.result.ActivityResultChannel;
import app.analytics.EcommerceTracker;
import app.livedata.SingleLiveEvent;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.prefs.AppPreferences;

public final class MainActivityViewModel extends ViewModel {
    public final AppPreferences appPreferences;
    public final ActivityResultChannel activityResultDataStore;
    public final EcommerceTracker analytics;
    /**
     * Posted to by OnNewDeepLinkSuspend. It is created here, empty, so observers can subscribe
     * right after construction.
     */
    public final SingleLiveEvent<FragmentScreen> pendingDeepLink;

    public MainActivityViewModel(EcommerceTracker ecommerceTracker, AppPreferences appPreferences2, ActivityResultChannel activityResultDataStore2) {
        this.analytics = ecommerceTracker;
        this.appPreferences = appPreferences2;
        this.activityResultDataStore = activityResultDataStore2;
        this.pendingDeepLink = new SingleLiveEvent<>();
    }
}
