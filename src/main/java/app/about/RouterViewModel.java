/*
 * Holds a navigation router, a country and string resources, and turns a privacy policy click into
 * a web page screen pushed onto that router. The nested factory passes its three references to
 * each RouterViewModel it creates. At click time the view model reads the country's policy URL and
 * a localized title, and hands both to the new screen as fragment arguments.
 */
package app.about;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.checkout.Country;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.melrovio.il.R;

import androidx.fragment.app.Fragment;

import app.resources.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class RouterViewModel extends ViewModel {
    public final Router router;
    public final Country country;
    public final StringResources stringResources;

    /**
     * Builds RouterViewModel instances for a ViewModelProvider; router is not null-checked here,
     * so a null router fails only when create runs the view model constructor.
     */
    public static final class RouterViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final Router router;
        public final Country country;
        public final StringResources stringResources;

        public RouterViewModelFactory(Router router, Country country, StringResources stringResources) {
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(stringResources, "stringResources");
            this.router = router;
            this.country = country;
            this.stringResources = stringResources;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Ignores modelClass; if the caller asked for another type, the unchecked cast fails
            // at the caller's assignment.
            return (T) new RouterViewModel(router, country, stringResources);
        }
    }

    private static final String WEB_PAGE_FRAGMENT = "app.webview.WebViewFragment";

    /**
     * Opens the country's privacy policy in the in-app web page, through the document viewer; the
     * policy URL is appended as is.
     */
    public final void onPrivacyPolicyClick() {
        // url and title are computed when the click happens and captured by the creator below.
        final String url = "https://docs.google.com/gview?embedded=true&url=" + country.getPolicyUrl();
        final String title = stringResources.getString(R.string.privacyPolicy);
        // The creator lambda runs later, when Cicerone's navigator builds the fragment, so it sees
        // only the captured values; WebPage is the screen key.
        router.navigateTo(FragmentScreen.Companion.invoke("WebPage", true, factory -> {
            // The web page screen (app.webview.WebViewFragment) is made by its name, with its
            // "url" and "title" arguments.
            Fragment fragment = factory.instantiate(RouterViewModel.class.getClassLoader(), WEB_PAGE_FRAGMENT);
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }));
    }

    /**
     * Rejects null arguments with Kotlin's null check before storing them.
     */
    public RouterViewModel(Router router, Country country, StringResources stringResources) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        this.router = router;
        this.country = country;
        this.stringResources = stringResources;
    }
}
