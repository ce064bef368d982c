/*
 * Keeps the suspended state of a coroutine that fetches filters, so that it can resume where it
 * stopped. It holds the interactor, the query, the last result and a label that records the resume
 * point. When resumed, it hands itself back to FilterInteractor.fetchFilterState.
 */
package app.filters;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.melrovio.il.screens.filters.interactor.FilterInteractor", f = "FilterInteractor.kt", l = {135, 137}, m = "getFiltersFromNetwork")
/* compiled from: FilterInteractor.kt */
public final class GetFiltersFromNetworkContinuation extends ContinuationImpl {
    public FilterInteractor interactor;
    public String query;
    public Object result;
    public int label;
    public final FilterInteractor outer;

    public GetFiltersFromNetworkContinuation(FilterInteractor filterInteractor, Continuation<? super GetFiltersFromNetworkContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = filterInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the label, so the called method can tell a resumption from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return FilterInteractor.fetchFilterState(this.outer, this);
    }
}
