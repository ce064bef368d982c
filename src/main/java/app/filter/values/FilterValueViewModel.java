package app.filter.values;

import androidx.lifecycle.p_2;
import androidx.lifecycle.v;
import androidx.lifecycle.x;

import app.checkout.DataState;
import app.checkout.Sentinel;

import app.filters.FilterInteractor;

import filter2.FilterItem;

import filters.FilterSelection;

import livedata.SingleLiveEvent;

import n8.Unit;

import o8.e0_2;

import r8.Continuation;

import t8.DebugMetadata;
import t8.SuspendLambda;

import y8.Function2;

import z8.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds the working option selection for one filter. It is compared with the interactor's cached
 * selection for filter.key to report unsaved changes.
 */
public final class FilterValueViewModel extends v {
    public final FilterSelection filter;
    public final FilterInteractor filterInteractor;
    public final SingleLiveEvent<Boolean> hasChanges;
    public final SingleLiveEvent<Boolean> hasSelectedOptions;
    public final p_2<Sentinel<List<FilterItem>>> options;
    public String query;
    /**
     * Keyed by the boxed option type in insertion order. Two options with the same type share one
     * entry.
     */
    public LinkedHashMap selectedOptions;

    public FilterValueViewModel(FilterSelection filter, FilterInteractor filterInteractor) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(filterInteractor, "filterInteractor");
        this.filter = filter;
        this.filterInteractor = filterInteractor;
        // Holds the sentinel until GetOptionsContinuation publishes the loaded options.
        this.options = new p_2<>(Sentinel.SentinelImpl.Instance);
        this.hasSelectedOptions = new SingleLiveEvent<>();
        this.hasChanges = new SingleLiveEvent<>();
        // The selection starts from the cached options for filter.key. The result must be a
        // LinkedHashMap, or this cast fails.
        this.selectedOptions = (LinkedHashMap) e0_2.A(filterInteractor.getCachedOptions(filter.key));
        this.query = "";
        u0.a_2.h(c.c_2.l(this), null, 0, new GetOptionsContinuation(this, null), 3);
        // Runs right away, so both events reflect the starting selection before options load.
        updateState();
    }

    public final void updateState() {
        this.hasSelectedOptions.j(true ^ this.selectedOptions.isEmpty());
        // True whenever the selection differs from the cache. For example, cached {1} against
        // current {1, 2} gives true.
        this.hasChanges.j(true ^ Intrinsics.areEqual(this.selectedOptions, this.filterInteractor.getCachedOptions(this.filter.key)));
    }

    public final void filterByQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // The query is stored so later selection changes filter with the same text.
        this.query = query;
        u0.a_2.h(c.c_2.l(this), null, 0, new FilterByQueryCoroutine(query, null), 3);
    }

    /**
     * filter is not checked here; a null one fails in the view model constructor.
     */
    public static final class FilterValueViewModelFactory extends x.c_2 {
        public final FilterSelection filter;
        public final FilterInteractor filterInteractor;

        public FilterValueViewModelFactory(FilterSelection filter, FilterInteractor filterInteractor) {
            Intrinsics.checkNotNullParameter(filterInteractor, "filterInteractor");
            this.filter = filter;
            this.filterInteractor = filterInteractor;
        }

        @Override
        public final <T extends v> T a(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return (T) new FilterValueViewModel(this.filter, this.filterInteractor);
        }
    }

    @DebugMetadata(c = "com.melrovio.il.screens.filters.screens.FilterValueViewModel$filterByQuery$1", f = "FilterValueViewModel.kt", l = {}, m = "invokeSuspend")
    private final class FilterByQueryCoroutine extends SuspendLambda implements Function2 {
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
            return ((FilterByQueryCoroutine) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            u0.a_2.o(result);
            // selectedOptions is read when the coroutine runs, not when it was launched.
            List options = FilterValueViewModel.this.filterInteractor.getFilteredOptions(FilterValueViewModel.this.filter.key, this.query, FilterValueViewModel.this.selectedOptions);
            // An empty result is published as EmptyData rather than as an empty Data.
            DataState data = options.isEmpty() ^ true ? new DataState.Data(options) : DataState.EmptyData.Instance;
            FilterValueViewModel.this.options.j(data);
            return Unit.INSTANCE;
        }
    }

}
