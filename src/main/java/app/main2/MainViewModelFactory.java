/*
 * Supplies ViewModelProvider with a MainViewModel built from dependencies injected once into the
 * factory. The constructor checks and stores them, and each create call passes the same instances
 * on, so every view model this factory makes shares them.
 */
package app.main2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.cart.domain.CartUseCase;
import app.cart.domain.PaymentInteractor;
import app.cart2.CartStorageUseCase;
import app.cart2.FavoriteStorageUseCase;
import app.cart2.OrdersStorageUseCase;
import app.cart2.ProfileStorageUseCase;
import app.delivery.DeliveryEstimator;
import app.prefs.AppPreferences;
import app.util2.DispatcherHolder;
import auth.AuthUseCase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extending NewInstanceFactory and overriding create replaces its reflective no-argument
 * construction, which would not supply these dependencies.
 */
public final class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final MainInteractor mainInteractor;
    public final OrdersStorageUseCase ordersStorageUseCase;
    public final AuthUseCase authUseCase;
    public final CartStorageUseCase cartStorageUseCase;
    public final AppPreferences appPreferences;
    public final CartUseCase cartUseCase;
    public final PaymentInteractor paymentInteractor;
    public final TabNavigator tabNavigator;
    public final FavoriteStorageUseCase favoriteStorageUseCase;
    public final ProfileStorageUseCase profileStorageUseCase;
    public final DispatcherHolder dispatchersProvider;
    /**
     * Named appEvents although it is typed DeliveryEstimator; it is forwarded as the eleventh
     * MainViewModel argument.
     */
    public final DeliveryEstimator appEvents;

    /**
     * Eleven parameters are null-checked. mainInteractor is stored without a check, so a null
     * there is passed straight to MainViewModel.
     */
    public MainViewModelFactory(final TabNavigator tabNavigator, final MainInteractor mainInteractor, final OrdersStorageUseCase ordersStorageUseCase, final AuthUseCase authUseCase, final CartStorageUseCase cartStorageUseCase, final FavoriteStorageUseCase favoriteStorageUseCase, final ProfileStorageUseCase profileStorageUseCase, final DispatcherHolder dispatchersProvider, final DeliveryEstimator appEvents, final AppPreferences appPreferences, final CartUseCase cartUseCase, final PaymentInteractor paymentInteractor) {
        Intrinsics.checkNotNullParameter(tabNavigator, "tabNavigator");
        Intrinsics.checkNotNullParameter(ordersStorageUseCase, "ordersStorageUseCase");
        Intrinsics.checkNotNullParameter(authUseCase, "authUseCase");
        Intrinsics.checkNotNullParameter(cartStorageUseCase, "cartStorageUseCase");
        Intrinsics.checkNotNullParameter(favoriteStorageUseCase, "favoriteStorageUseCase");
        Intrinsics.checkNotNullParameter(profileStorageUseCase, "profileStorageUseCase");
        Intrinsics.checkNotNullParameter(dispatchersProvider, "dispatchersProvider");
        Intrinsics.checkNotNullParameter(appEvents, "appEvents");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        Intrinsics.checkNotNullParameter(cartUseCase, "cartUseCase");
        Intrinsics.checkNotNullParameter(paymentInteractor, "paymentInteractor");
        this.tabNavigator = tabNavigator;
        this.mainInteractor = mainInteractor;
        this.ordersStorageUseCase = ordersStorageUseCase;
        this.authUseCase = authUseCase;
        this.cartStorageUseCase = cartStorageUseCase;
        this.favoriteStorageUseCase = favoriteStorageUseCase;
        this.profileStorageUseCase = profileStorageUseCase;
        this.dispatchersProvider = dispatchersProvider;
        this.appEvents = appEvents;
        this.appPreferences = appPreferences;
        this.cartUseCase = cartUseCase;
        this.paymentInteractor = paymentInteractor;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The argument order differs from this constructor's (mainInteractor,
        // ordersStorageUseCase, cartUseCase, appPreferences, ...), so edits must follow
        // MainViewModel's parameter list, not this class's.
        return (T) new MainViewModel(
            this.mainInteractor,
            this.ordersStorageUseCase,
            this.cartUseCase,
            this.appPreferences,
            this.authUseCase,
            this.tabNavigator,
            this.cartStorageUseCase,
            this.favoriteStorageUseCase,
            this.profileStorageUseCase,
            this.dispatchersProvider,
            this.appEvents,
            this.paymentInteractor
        );
    }
}
