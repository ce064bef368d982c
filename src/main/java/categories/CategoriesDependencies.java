/*
 * Bundles the categories repository, the cache source and the dispatcher holder into one object
 * with final fields, which CategoriesViewModelFactory passes on as a single argument.
 */
package categories;

import app.cache.CacheSource;
import app.util2.DispatcherHolder;

public final class CategoriesDependencies {
    public final CategoriesRepository repository;
    public final CacheSource cacheSource;
    public final DispatcherHolder dispatchersProvider;

    public CategoriesDependencies(CategoriesRepository repository, CacheSource cacheSource,
            DispatcherHolder dispatchersProvider) {
        this.repository = repository;
        this.cacheSource = cacheSource;
        this.dispatchersProvider = dispatchersProvider;
    }
}
