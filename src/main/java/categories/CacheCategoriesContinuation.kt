/*
 * Converts the cached menu, if present, into category list items.
 */
package categories

internal suspend fun CategoriesDependencies.getCacheCategories(): List<CategoriesListItem>? {
    return repository.getCache()?.let { cacheSource.toCategories(it) }
}
