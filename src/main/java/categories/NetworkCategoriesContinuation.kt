/*
 * Converts freshly fetched categories into list items. An HTTP 304 falls back to the cached menu,
 * which is read on the IO dispatcher.
 */
package categories

import app.network2.HttpException
import kotlinx.coroutines.withContext

internal suspend fun CategoriesDependencies.getNetworkCategories(): List<CategoriesListItem> {
    return try {
        cacheSource.toCategories(repository.getCategories())
    } catch (ex: HttpException) {
        // Not modified: fall back to the cached catalog.
        if (ex.response.code == 304) {
            // Throws IllegalArgumentException when no cache exists.
            requireNotNull(withContext(dispatchersProvider.io()) {
                getCacheCategories()
            })
        } else {
            throw ex
        }
    }
}
