/*
 * Keeps the working option selection for one filter and publishes, for the screen, the filtered
 * option list and two flags. The selection starts as a copy of the interactor's cached choice for
 * filter.key. Selection changes, reset and query edits all rewrite selectedOptions, re-run
 * getFilteredOptions with the current query, and then call updateState, which compares the working
 * map with the cache. apply hands a copy of the map back to the interactor. Every path reads and
 * writes the shared selectedOptions and query fields, so query has to be stored before each
 * refilter.
 */
package app.filter.values;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.checkout.DataState;
import app.checkout.Sentinel;

import app.filters.FilterInteractor;

import filter2.EnterCodeViewModel;

import filters.FilterParam;
import filters.FilterSelection;

import app.livedata.SingleLiveEvent;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.LinkedHashMap;
import java.util.List;

public final class FilterValueViewModel extends ViewModel {
    public final FilterSelection filter;
    public final FilterInteractor filterInteractor;
    /**
     * Set on every updateState call: true while the working selection differs from the cached
     * choice, using Map equality, so key order does not matter.
     */
    public final SingleLiveEvent<Boolean> hasChanges;
    /**
     * Set on every updateState call: true while at least one option is selected.
     */
    public final SingleLiveEvent<Boolean> hasSelectedOptions;
    /**
     * Holds the sentinel until a list is posted; FilterByQueryCoroutine posts EmptyData for an
     * empty result, while SelectOptionCoroutine always posts Data.
     */
    public final MutableLiveData<Sentinel<List<EnterCodeViewModel>>> options;
    public String query;
    /**
     * Keyed by each option's getType value, so it holds at most one option per key. It is always a
     * working copy: the constructor, the selection setter and apply all copy, so it is never the
     * cached map itself.
     */
    public LinkedHashMap selectedOptions;
    /**
     * The working selection as a value that screens can set: null clears it, as the reset button
     * does; any other value replaces the selection.
     */
    public final MutableLiveData<java.util.Map<Integer, FilterParam>> selection = new MutableLiveData<java.util.Map<Integer, FilterParam>>() {
        @Override
        public void setValue(java.util.Map<Integer, FilterParam> value) {
            // The value is published before the working map changes, so observers of selection run
            // before selectedOptions reflects it.
            super.setValue(value);
            if (value == null) {
                reset();
            } else {
                // Copied so that later toggles do not write into the caller's map; the copy keeps
                // the caller's iteration order.
                selectedOptions = new LinkedHashMap(value);
                filterByQuery(query);
                updateState();
            }
        }
    };

    public FilterValueViewModel(FilterSelection filter, FilterInteractor filterInteractor) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(filterInteractor, "filterInteractor");
        this.filter = filter;
        this.filterInteractor = filterInteractor;
        // The list starts at the sentinel value until a load posts real data.
        this.options = new MutableLiveData<>(Sentinel.SentinelImpl.Instance);
        this.hasSelectedOptions = new SingleLiveEvent<>();
        this.hasChanges = new SingleLiveEvent<>();
        // toMutableMap returns a fresh LinkedHashMap, so edits to the working selection leave the
        // cached map untouched and hasChanges can compare against it.
        this.selectedOptions = (LinkedHashMap) MapsKt.toMutableMap(filterInteractor.getCachedOptions(filter.key));
        this.query = "";
        // Starts the first option load; the updateState call that follows makes both flags
        // describe the cached selection from the start.
        GetOptionsContinuationKt.getOptions(this);
        updateState();
    }

    public final void updateState() {
        this.hasSelectedOptions.setValue(true ^ this.selectedOptions.isEmpty());
        // Example: with cache {3:A} and working map {3:A} this gives false; after type 5 is
        // toggled on, the working map is {3:A,5:B} and it gives true.
        this.hasChanges.setValue(true ^ Intrinsics.areEqual(this.selectedOptions, this.filterInteractor.getCachedOptions(this.filter.key)));
    }

    /** Clears the working selection; apply() then saves the empty choice. */
    public final void reset() {
        this.selectedOptions.clear();
        filterByQuery(this.query);
        updateState();
    }

    /** Saves the working selection as this filter's choice, which reloads the product list. */
    public final void apply() {
        // A new map is handed over, so what the interactor stores does not change with later edits
        // made here.
        this.filterInteractor.saveSelectedOptions(this.filter.key, new LinkedHashMap<Integer, FilterParam>(this.selectedOptions));
        updateState();
    }

    public final void filterByQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Stored before launching, so later selection changes refilter with this same query.
        this.query = query;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterByQueryCoroutine(query, null));
    }

    /**
     * Builds the view model from a filter and an interactor. A null filter passes this factory but
     * fails the constructor's check.
     */
    public static final class FilterValueViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final FilterSelection filter;
        public final FilterInteractor filterInteractor;

        public FilterValueViewModelFactory(FilterSelection filter, FilterInteractor filterInteractor) {
            Intrinsics.checkNotNullParameter(filterInteractor, "filterInteractor");
            this.filter = filter;
            this.filterInteractor = filterInteractor;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return (T) new FilterValueViewModel(this.filter, this.filterInteractor);
        }
    }

    @DebugMetadata(c = "com.melrovio.il.screens.filters.screens.FilterValueViewModel$filterByQuery$1", f = "FilterValueViewModel.kt", l = {}, m = "invokeSuspend")
    private final class FilterByQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final String query;

        FilterByQueryCoroutine(String query, Continuation<? super FilterByQueryCoroutine> completion) {
            super(2, (Continuation) completion);
            this.query = query;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation) new FilterByQueryCoroutine(this.query, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object receiver, Object continuation) {
            return ((FilterByQueryCoroutine) (Continuation) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Reads the live selectedOptions map, not a snapshot, so the list reflects the
            // selection as it is when this runs.
            List options = FilterValueViewModel.this.filterInteractor.getFilteredOptions(FilterValueViewModel.this.filter.key, this.query, FilterValueViewModel.this.selectedOptions);
            // An empty result becomes EmptyData instead of Data with an empty list.
            DataState data = options.isEmpty() ^ true ? new DataState.Data(options) : DataState.EmptyData.Instance;
            FilterValueViewModel.this.options.setValue(data);
            return Unit.INSTANCE;
        }
    }

}
