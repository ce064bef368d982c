/*
 * ViewModelProvider factory that builds MainActivityViewModel from the three dependencies it is
 * given. This lets the view model take constructor arguments, which NewInstanceFactory's default
 * no-argument creation cannot supply.
 */
package app.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.activity.result.ActivityResultChannel;
import app.analytics.EcommerceTracker;
import app.prefs.AppPreferences;

public final class MainActivityViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final AppPreferences appPreferences;
    public final ActivityResultChannel activityResultDataStore;
    public final EcommerceTracker analytics;

    public MainActivityViewModelFactory(EcommerceTracker ecommerceTracker, AppPreferences appPreferences2, ActivityResultChannel activityResultDataStore2) {
        this.analytics = ecommerceTracker;
        this.appPreferences = appPreferences2;
        this.activityResultDataStore = activityResultDataStore2;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is not inspected: every request yields a new MainActivityViewModel,
        // cast to T.
        return (T) new MainActivityViewModel(this.analytics, this.appPreferences, this.activityResultDataStore);
    }
}
