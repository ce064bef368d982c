package app.about;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.checkout.Country;

import app.holder.Router;

import app.resources.StringResources;

import z8.j_2;

/**
 * Holds the router, country and string resources for the screen; the constructor rejects none of
 * them being absent by checking each argument first.
 */
public final class RouterViewModel extends ViewModel {
    public final Router router;
    public final Country country;
    public final StringResources stringResources;

    public static final class RouterViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final Router router;
        public final Country country;
        public final StringResources stringResources;

        public RouterViewModelFactory(Router router, Country country, StringResources stringResources) {
            j_2.d(country, "country");
            j_2.d(stringResources, "stringResources");
            this.router = router;
            this.country = country;
            this.stringResources = stringResources;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            j_2.d(modelClass, "modelClass");
            // modelClass is not consulted: every request gets a RouterViewModel, so asking for
            // another type only fails where the result is used as that type.
            return (T) new RouterViewModel(router, country, stringResources);
        }
    }

    public RouterViewModel(Router router, Country country, StringResources stringResources) {
        j_2.d(router, "router");
        j_2.d(country, "country");
        j_2.d(stringResources, "stringResources");
        this.router = router;
        this.country = country;
        this.stringResources = stringResources;
    }
}
