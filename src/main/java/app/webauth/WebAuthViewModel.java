/*
 * Holds one web authentication request and the state its screen observes. The request id, start
 * URL, redirect strings and title arrive through the factory. The AuthWebViewClient is built
 * lazily from them and wired so that a matched redirect posts (requestId, redirect) on
 * redirectEvents, and a finish of the start page turns isLoading false.
 */
package app.webauth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.livedata.SingleLiveEvent;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebAuthViewModel extends ViewModel {
    public final String failureRedirect;
    /**
     * Starts true and is cleared by the client's page-finished callback.
     */
    public final MutableLiveData<Boolean> isLoading;
    /**
     * Each event is the request id paired with the redirect string that matched.
     */
    public final SingleLiveEvent<Pair<String, String>> redirectEvents;
    public final String requestId;
    public final String requestUrl;
    public final String successRedirect;
    public final String title;
    /** Where the page leads when the user leaves it: the failure redirect, else the success one. */
    public final String redirectTarget;
    /**
     * The client is created on the first getValue of this Lazy and reused afterwards, so its
     * callbacks stay bound to this view model.
     */
    public final Lazy webClient$delegate;

    public static final class WebAuthViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final String failureRedirect;
        public final String requestId;
        public final String requestUrl;
        public final String successRedirect;
        public final String title;

        /**
         * Takes the values in the constructor's order and checks none of them; a null id, URL,
         * success string or title fails in the view model's constructor instead.
         */
        public WebAuthViewModelFactory(String requestId, String requestUrl, String successRedirect, String failureRedirect, String title) {
            this.requestId = requestId;
            this.requestUrl = requestUrl;
            this.successRedirect = successRedirect;
            this.failureRedirect = failureRedirect;
            this.title = title;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return (T) new WebAuthViewModel(requestId, requestUrl, successRedirect, failureRedirect, title);
        }
    }

    public final class WebClientFactory extends Lambda<AuthWebViewClient> implements Function0<AuthWebViewClient> {
        public WebClientFactory() {
            super(0);
        }

        @Override
        public final AuthWebViewClient invoke() {
            // Both callbacks capture this view model, so the client writes straight into its
            // LiveData fields.
            WebAuthViewModel this_ = WebAuthViewModel.this;
            AuthWebViewClient client = new AuthWebViewClient(
                    this_.requestUrl,
                    this_.successRedirect,
                    this_.failureRedirect,
                    new RedirectEventCallback(this_)
            );
            WebAuthViewModel this_2 = WebAuthViewModel.this;
            // Set after construction because the client takes this callback as a mutable field,
            // not as a constructor argument.
            client.pageFinishedCallback = new FailureRedirectCallback(this_2);
            return client;
        }
    }

    /** The page's WebViewClient, built on first use. */
    @SuppressWarnings("unchecked")
    public final Lazy<AuthWebViewClient> getWebClient() {
        return (Lazy<AuthWebViewClient>) webClient$delegate;
    }

    public WebAuthViewModel(String id, String url, String successRedirect, String failureRedirect, String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(successRedirect, "successRedirect");
        Intrinsics.checkNotNullParameter(title, "title");
        this.requestId = id;
        this.requestUrl = url;
        this.successRedirect = successRedirect;
        this.failureRedirect = failureRedirect;
        this.title = title;
        // Example: with a null failure string the target is the success string; with both set, it
        // is the failure string.
        this.redirectTarget = failureRedirect != null ? failureRedirect : successRedirect;
        this.isLoading = new MutableLiveData<>(Boolean.TRUE);
        this.redirectEvents = new SingleLiveEvent<>();
        this.webClient$delegate = LazyKt.lazy(new WebClientFactory());
    }
}
