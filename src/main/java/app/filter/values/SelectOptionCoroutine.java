/*
 * Applies one check-box change to a FilterValueViewModel's selectedOptions, keyed by the option's
 * getType value, then republishes the filtered list and both flags. It never suspends, so the
 * whole change runs in one step on the dispatcher that launched it. create and invoke only rebuild
 * the coroutine with the same three values.
 */
package app.filter.values;

import app.checkout.DataState;

import filters.FilterParam;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melrovio.il.screens.filters.screens.FilterValueViewModel$selectOption$1", f = "FilterValueViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectOptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean selected;
    public final FilterValueViewModel viewModel;
    public final FilterParam option;

    public SelectOptionCoroutine(boolean selected, FilterValueViewModel viewModel, FilterParam option, Continuation<? super SelectOptionCoroutine> completion) {
        super(2, (Continuation) completion);
        this.selected = selected;
        this.viewModel = viewModel;
        this.option = option;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SelectOptionCoroutine(this.selected, this.viewModel, this.option, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SelectOptionCoroutine) (Continuation) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // When selected is true the option is toggled. Example: with map {2:A}, checking B of type
        // 5 gives {2:A,5:B}, and checking B again removes key 5.
        if (this.selected) {
            // Toggle the option when multiple selection is allowed
            boolean alreadySelected = this.viewModel.selectedOptions.get(new Integer(this.option.getType())) != null;
            if (alreadySelected) {
                this.viewModel.selectedOptions.remove(new Integer(this.option.getType()));
            } else {
                this.viewModel.selectedOptions.put(new Integer(this.option.getType()), this.option);
            }
        } else {
            // When selected is false the whole selection is replaced by this one option, so
            // {2:A,5:B} becomes {5:B}.
            this.viewModel.selectedOptions.clear();
            this.viewModel.selectedOptions.put(new Integer(this.option.getType()), this.option);
        }
        // Uses the stored query so the list stays filtered; the result is wrapped in Data whatever
        // its size.
        this.viewModel.options.setValue(new DataState.Data(this.viewModel.filterInteractor.getFilteredOptions(this.viewModel.filter.key, this.viewModel.query, this.viewModel.selectedOptions)));
        // Runs after the map change, so both flags describe the new selection.
        this.viewModel.updateState();
        return Unit.INSTANCE;
    }
}
