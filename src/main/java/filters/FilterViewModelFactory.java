/*
 * Builds FilterViewModel instances for ViewModelProvider, passing in the interactor given at
 * construction. create ignores the requested class and casts, so it serves only FilterViewModel.
 */
package filters;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.filters.FilterInteractor;

public final class FilterViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final FilterInteractor interactor;

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new FilterViewModel(this.interactor);
    }

    public FilterViewModelFactory(FilterInteractor filterInteractor) {
        super();
        this.interactor = filterInteractor;
    }
}
