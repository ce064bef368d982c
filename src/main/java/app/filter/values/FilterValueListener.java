/*
 * Turns each check-box change in the filter option list into a SelectOptionCoroutine launched in
 * the view model's scope. The viewModel field actually holds the fragment, and the view model is
 * fetched from it on every click.
 */
package app.filter.values;

import filter2.FilterAdapter;
import filter2.EnterCodeViewModel;

import filters.FilterParam;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FilterValueListener implements FilterAdapter.OnFilterItemCheckedListener {
    public final FilterOptionsFragment viewModel;

    public FilterValueListener(FilterOptionsFragment fragment) {
        this.viewModel = fragment;
    }

    @Override
    public final void onItemChecked(EnterCodeViewModel item, boolean isChecked) {
        FilterValueViewModel viewModel = this.viewModel.getViewModel();
        FilterParam option = item.getParam();
        // If the item has no param, this check fails before any coroutine starts, so the selection
        // is left untouched.
        Intrinsics.checkNotNullParameter(option, "value");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectOptionCoroutine(isChecked, viewModel, option, null));
    }
}
