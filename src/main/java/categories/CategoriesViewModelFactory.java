/*
 * Builds CategoriesViewModel instances for ViewModelProvider from the eight values given to its
 * constructor, which it keeps in final fields until create is called. create ignores the requested
 * class and always returns a new CategoriesViewModel cast without a check to T, so the result fits
 * only callers that expect CategoriesViewModel or one of its supertypes.
 */
package categories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.chooseCountry.CountryRepository;
import com.github.terrakok.cicerone.Router;
import app.holder.ValueHolder;
import app.pickuppoint.PickUpRepository;
import app.search2.SuggestInteractor;
import app.util2.DispatcherHolder;
import com.melrovio.il.screens.categories.Category;

public final class CategoriesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final DispatcherHolder dispatchersProvider;
    public final SuggestInteractor suggestInteractor;
    public final Router router;
    public final Category category;
    public final CategoriesDependencies dependencies;
    public final ValueHolder<Router> activityNavigator;
    public final PickUpRepository pickUpRepository;
    public final CountryRepository countryInfoProvider;

    public CategoriesViewModelFactory(DispatcherHolder dispatchersProvider, SuggestInteractor suggestInteractor,
            Router router, Category category, CategoriesDependencies dependencies,
            ValueHolder<Router> activityNavigator, PickUpRepository pickUpRepository,
            CountryRepository countryInfoProvider) {
        super();
        this.dispatchersProvider = dispatchersProvider;
        this.suggestInteractor = suggestInteractor;
        this.router = router;
        this.category = category;
        this.dependencies = dependencies;
        this.activityNavigator = activityNavigator;
        this.pickUpRepository = pickUpRepository;
        this.countryInfoProvider = countryInfoProvider;
    }

    /**
     * modelClass is never read; the unchecked cast only works where the result is used as a
     * CategoriesViewModel or one of its supertypes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Arguments go in the order they were received, so this call must change whenever the
        // CategoriesViewModel constructor changes.
        return (T) new CategoriesViewModel(
                dispatchersProvider,
                suggestInteractor,
                router,
                category,
                dependencies,
                activityNavigator,
                pickUpRepository,
                countryInfoProvider);
    }
}
