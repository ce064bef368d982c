package filters;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.checkout.Sentinel;
import app.filters.FilterInteractor;
import app.filters.FilterCache;
import app.filters.FilterFlows;
import androidx.lifecycle.ViewModelKt;
import filter.FilterItem;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import app.livedata.SingleLiveEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the filter list in state and Boolean updates in loadingEvent; both are fed by flows
 * started in the constructor.
 */
public final class FilterViewModel extends ViewModel {
    public final FilterInteractor filterInteractor;
    /** The interactor under the name the reset button's listener reads. */
    public final FilterInteractor filter;
    public final MutableLiveData<Sentinel<List<FilterItem>>> state;
    public final SingleLiveEvent<Boolean> loadingEvent;
    /** The current and applied filter choices (the sheet's show-products button applies them). */
    public final FilterState filterState;

    public final void updateFilter(FilterItem.PriceFilterModel filter) {
        int minValue = filter.minValue;
        int maxValue = filter.maxValue;
        RangeFilterItem range = filter.filter;
        // the range is only stored while it differs from the full range
        boolean isApply = minValue != range.minValue || maxValue != range.maxValue;
        String key = range.key;
        // The new range takes the model's current bounds but keeps the original range's key.
        FilterParam param = new RangeFilterItem(key, minValue, maxValue);
        FilterCache selectionHolder = this.filterInteractor.getRepository().getCache();
        // Selections are grouped by filter key, then by parameter type; this range replaces any
        // earlier entry of its type.
        Map selected = (Map) ((Map) selectionHolder.b).get(key);
        int type = param.getType();
        if (selected == null) {
            if (isApply) {
                Map params = new LinkedHashMap<>();
                params.put(type, param);
                ((Map) selectionHolder.b).put(key, params);
            }
        } else if (isApply) {
            selected.put(type, param);
        } else {
            selected.remove(Integer.valueOf(type));
            // A key left with no parameters is removed rather than kept as an empty map.
            if (selected.isEmpty()) {
                ((Map) selectionHolder.b).remove(key);
            }
        }
        // Both refreshes run on every call, even when the stored selection did not change.
        this.filterInteractor.refreshFilters();
        this.filterInteractor.refreshResetVisibility();
    }

    /** Clears the choice of the filter [key] and reloads the sheet. */
    public final void resetFilter(String key) {
        this.filterInteractor.saveSelectedOptions(key, new LinkedHashMap<Integer, FilterParam>());
        this.filterInteractor.refreshFilters();
    }

    /** Clears every choice; the list reloads without filters. */
    public final void onResetClicked() {
        this.filterInteractor.getRepository().getOptionsCache().clear();
        this.filterInteractor.refreshFilters();
        this.filterInteractor.refreshResetVisibility();
        this.filterInteractor.emitUpdate();
    }

    /** Applies the choices to the product list. */
    public final void onShowProductsClicked() {
        this.filterInteractor.emitUpdate();
    }

    public final void onErrorRetry() {
        this.filterInteractor.refreshFilters();
    }

    public FilterViewModel(FilterInteractor filterInteractor) {
        super();
        // state starts as Loading, so observers see that before the first filter list arrives.
        this.state = new MutableLiveData(Sentinel.Loading.INSTANCE);
        this.loadingEvent = new SingleLiveEvent<>();
        this.filterInteractor = filterInteractor;
        this.filter = filterInteractor;
        this.filterState = new FilterState(filterInteractor);

        // filter list updates go to state
        FlowKt.launchIn(FlowKt.onEach(FilterFlows.filtersFlow(filterInteractor), new StateCollector(this, null)), ViewModelKt.getViewModelScope(this));
        // boolean updates go to loadingEvent
        FlowKt.launchIn(FlowKt.onEach(FilterFlows.resetVisibilityFlow(filterInteractor), new LoadingCollector(this, null)), ViewModelKt.getViewModelScope(this));
    }
}
