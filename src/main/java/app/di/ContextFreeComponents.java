package app.di;

import com.github.terrakok.cicerone.Router;
import com.squareup.moshi.Moshi;

import app.activity.result.ActivityResultChannel;
import app.delivery.DeliveryEstimator;
import app.dialog.ScopeRegistry;
import app.holder.ValueHolder;
import app.main2.TabNavigator;
import app.util2.ActivityLifecycleTracker;
import app.util2.DispatcherHolder;
import okhttp3.OkHttpClient;

/**
 * The application-wide objects that need no Context. AppComponent forwards its getters of the
 * same names here, so a rebuilt AppComponent (MainActivity makes one around each localized
 * context) keeps the same router, HTTP client and event channels.
 */
public interface ContextFreeComponents {
    /** The JSON codec. */
    Moshi getRequestConfig();

    /** Tracks activity starts and stops; App registers it as lifecycle callbacks. */
    ActivityLifecycleTracker getAuthRepository();

    /** One router per tab or flow, by name. */
    ScopeRegistry getKeyValueStore();

    /** The activity's router and its navigator holder. */
    ValueHolder<Router> getCacheProvider();

    /** Activity results for whoever waits for them. */
    ActivityResultChannel getSyncRegistry();

    /** The app's event bus (built by DeliveryEstimator's no-argument constructor). */
    DeliveryEstimator getDispatcher();

    /** The selected main tab and tab switch requests. */
    TabNavigator getNetworkTransport();

    /** The coroutine dispatchers. */
    DispatcherHolder getSettingsRepository();

    /** The one HTTP client. */
    OkHttpClient getHttpClient();
}
