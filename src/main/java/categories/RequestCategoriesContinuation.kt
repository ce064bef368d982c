/*
 * Fetches network categories on the IO dispatcher and publishes them as data, replacing whatever
 * was shown before.
 */
package categories

import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import kotlinx.coroutines.withContext

internal suspend fun CategoriesViewModel.requestCategories() {
        try {
            val result = withContext(categoriesUseCase.dispatchersProvider.io()) {
                categoriesUseCase.getNetworkCategories()
            }
            categoriesState.value = DataState.Data(result)
        } catch (e: Throwable) {
            // A failure becomes a general error only when no data is shown yet, so a failed
            // refresh keeps the earlier list visible.
            if (categoriesState.value !is DataState.Data) {
                categoriesState.value = Outcome.GeneralError(e) as Sentinel<List<CategoriesListItem>>
            }
        }
    }
