/*
 * Loads a filter's options for its key and current query, and sets options to Loading, then to
 * EmptyData for an empty result, Data otherwise, or GeneralError on any Exception.
 */
package app.filter.values

import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import app.checkout.LoadingState
import app.checkout.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public fun FilterValueViewModel.getOptions() {
    viewModelScope.launch {
        options.value = LoadingState.Loading
        try {
            // Only the fetch runs on the IO dispatcher; options is assigned back in
            // viewModelScope.
            val data = withContext(Dispatchers.IO) {
                filterInteractor.getOptions(filter.key, query)
            }
            val value = if (data.isEmpty()) DataState.EmptyData else DataState.Data(data)
            options.value = value
        } catch (e: Exception) {
            options.value = Outcome.GeneralError(e)
        }
    }
}
