/*
 * Backs the profile screen. On construction it starts collecting the profile flow in
 * viewModelScope. Each ProfileModel is written to state as DataState.Data, and an error is written
 * as Outcome.GeneralError, starting from a sentinel value. SingleLiveEvents carry FAQ, contact,
 * language and QR requests to the UI, and navigation goes through the tabs router. The nested
 * factory passes the same six dependencies to the constructor.
 */
package profile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.checkout.Country;
import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;
import app.navigation.Action;
import com.github.terrakok.cicerone.Router;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowKt;
import app.livedata.SingleLiveEvent;
import app.flow2.WebPage;
import app.flow2.TargetScreen;
import app.prefs.AppPreferences;
import app.resources.StringResources;
import app.util2.DispatcherHolder;

public final class ProfileViewModel extends ViewModel {
    /**
     * Supplies the languages and contact info that the click handlers read.
     */
    public final Country country;
    public final SingleLiveEvent<String> contactEvent;
    public final DispatcherHolder dispatchersProvider;
    public final SingleLiveEvent<Unit> faqEvent;
    public final ProfileInteractor profileInteractor;
    public final SingleLiveEvent<Unit> languageEvent;
    /**
     * Holds the sentinel until the flow's first value or error arrives.
     */
    public final MutableLiveData<Sentinel<ProfileModel>> state;
    public final SingleLiveEvent<Unit> qrCodeEvent;
    public final AppPreferences appPreferences;
    public final StringResources stringResources;
    public final Router tabsRouter;
    /** The tabs router, under the name the click handlers read. */
    public final Router router;

    /**
     * Builds a ProfileViewModel from the stored dependencies. It ignores modelClass, so it should
     * only be asked for ProfileViewModel.
     */
    public static final class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final Country country;
        public final DispatcherHolder dispatchersProvider;
        public final ProfileInteractor profileInteractor;
        public final AppPreferences appPreferences;
        public final StringResources stringResources;
        public final Router tabsRouter;

        public ProfileViewModelFactory(ProfileInteractor profileInteractor, Router tabsRouter, Country country, AppPreferences appPreferences, StringResources stringResources, DispatcherHolder dispatchersProvider) {
            this.profileInteractor = profileInteractor;
            this.tabsRouter = tabsRouter;
            this.country = country;
            this.appPreferences = appPreferences;
            this.stringResources = stringResources;
            this.dispatchersProvider = dispatchersProvider;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ProfileViewModel(this.profileInteractor, this.tabsRouter, this.country, this.appPreferences, this.stringResources, this.dispatchersProvider);
        }
    }

    public ProfileViewModel(ProfileInteractor profileInteractor, Router tabsRouter, Country country, AppPreferences appPreferences, StringResources stringResources, DispatcherHolder dispatchersProvider) {
        this.profileInteractor = profileInteractor;
        this.tabsRouter = tabsRouter;
        this.router = tabsRouter;
        this.country = country;
        this.appPreferences = appPreferences;
        this.stringResources = stringResources;
        this.dispatchersProvider = dispatchersProvider;
        // state and the events are created before the flow is launched at the end of this
        // constructor, because the collector and error steps write to state.
        this.state = new MutableLiveData<>(Sentinel.SentinelImpl.Instance);
        this.faqEvent = new SingleLiveEvent<>();
        this.contactEvent = new SingleLiveEvent<>();
        this.languageEvent = new SingleLiveEvent<>();
        this.qrCodeEvent = new SingleLiveEvent<>();

        // Error step of the flow. It logs the throwable, then writes a Failure to
        // state.
        @DebugMetadata(c = "com.melrovio.il.screens.profile.ProfileViewModel$1", f = "ProfileViewModel.kt", l = {}, m = "invokeSuspend")
        final class ErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
            // Set by invoke before the body runs.
            public Throwable error;

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                Throwable error = this.error;
                android.util.Log.e("ProfileViewModel", "profile", error);
                ProfileViewModel.this.state.setValue(new Outcome.GeneralError(error));
                return Unit.INSTANCE;
            }

            public ErrorHandler(Continuation<? super ErrorHandler> continuation) {
                super(3, (Continuation) continuation);
            }

            // Makes a fresh handler per error and runs its body at once. The first argument is
            // ignored.
            @Override
            public final Object invoke(Object obj, Object obj2, Object obj3) {
                Throwable throwable = (Throwable) obj2;
                Continuation continuation = (Continuation) obj3;
                ErrorHandler handler = new ErrorHandler(continuation);
                handler.error = throwable;
                Unit unit = Unit.INSTANCE;
                handler.invokeSuspend(unit);
                return unit;
            }
        }

        // Collector step that wraps each ProfileModel in DataState.Data and writes it to state.
        @DebugMetadata(c = "com.melrovio.il.screens.profile.ProfileViewModel$2", f = "ProfileViewModel.kt", l = {}, m = "invokeSuspend")
        final class ModelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object model;

            // Makes a fresh collector per value and runs its body at once, without suspending.
            @Override
            public final Object invoke(Object obj, Object obj2) {
                ProfileModel profileModel = (ProfileModel) obj;
                Continuation continuation = (Continuation) obj2;
                ModelCollector collector = new ModelCollector(continuation);
                collector.model = profileModel;
                Unit unit = Unit.INSTANCE;
                collector.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                ProfileModel profileModel = (ProfileModel) this.model;
                ProfileViewModel.this.state.setValue(new DataState.Data<>(profileModel));
                return Unit.INSTANCE;
            }

            public ModelCollector(Continuation<? super ModelCollector> continuation) {
                super(2, (Continuation) continuation);
            }

            // Stores the value the same way invoke does, so either entry point produces the same
            // model.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                ModelCollector collector = new ModelCollector((Continuation) continuation);
                collector.model = value;
                return (Continuation<Unit>) (Continuation) collector;
            }
        }

        // Combines refresh events with account data on the IO dispatcher and publishes the model or the error to state
        FlowKt.launchIn(FlowKt.onEach(ProfileFlowKt.profileFlow(profileInteractor, dispatchersProvider.getIoDispatcher(), new ErrorHandler(null)), new ModelCollector(null)), ViewModelKt.getViewModelScope(this));
    }

    /**
     * WebPage receives the title before the url, the reverse of this method's parameter order.
     */
    public final void openWebPage(String url, String title) {
        this.tabsRouter.navigateTo(new Action(null, new WebPage(title, url), true));
    }

    /** A guest's sign-in button opens the sign-in screen. */
    public final void onSignInClick() {
        this.tabsRouter.navigateTo(new Action(null, TargetScreen.INSTANCE, true));
    }
}
