/*
 * Shows any locally fetched categories at once, then launches a network refresh in viewModelScope
 * without waiting for it.
 */
package categories

import app.checkout.DataState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun CategoriesViewModel.getCategories() {
        fetchCategories()?.let { categoriesState.value = DataState.Data(it) }
        viewModelScope.launch { requestCategories() }
    }
