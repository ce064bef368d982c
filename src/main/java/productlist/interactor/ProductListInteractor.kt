/*
 * Loads pages of a product list, either for a category or for a search query, and keeps the latest
 * mapped page model in memory. Both loaders read discount parameters from remote configuration,
 * fetch a catalog of up to 100 products from the repository, and pass it to the mapper together
 * with the items already held, so each call builds on the previous result. Both methods share one
 * state field, so a search made after a category load starts from that category's items.
 */
package productlist.interactor

import productlist.CatalogPageMapper
import app.cart.RemoteConfigurationDataSource
import app.prefs.AppPreferences
import auth.AuthUseCase
import com.melrovio.il.screens.categories.Category
import productlist.ProductListModel

class ProductListInteractor(
    private val repository: ProductListRepository,
    private val mapper: CatalogPageMapper,
    private val remoteConfigSource: RemoteConfigurationDataSource,
    private val appPreferences: AppPreferences,
    authUseCase: AuthUseCase
) {

    /**
     * Last model returned by either loader. It is null until the first load, and in that case the
     * mapper receives an empty item list.
     */
    private var state: ProductListModel? = null

    /** The preferences under the name Java callers read as a field. */
    @JvmField val preferences: AppPreferences = appPreferences

    /** The preferences this list is loaded with (gender, country). */
    val appPreferences2: AppPreferences
        get() = appPreferences

    suspend fun getProductList(
        category: Category,
        route: String,
        sort: String,
        page: Int
    ): ProductListModel {

        val discountParams = remoteConfigSource.getDiscountCatalogParams(true)

        val products = repository.getNetworkProducts(
            shardKey = category.shardKey.orEmpty(),
            query = category.query.orEmpty(),
            filter = route,
            limit = 100,
            sort = sort,
            page = page,
            discountParams = discountParams
        )

        val itemList = state?.items ?: emptyList()

        val newState = mapper.mapPage(
            category.name,
            products,
            itemList,
            page
        )

        state = newState

        return newState
    }

    suspend fun search(filter: String, sort: String, page: Int, query: String) : ProductListModel {

        val discountParams = remoteConfigSource.getDiscountCatalogParams(true)

        val products = repository.search(
            query = query,
            filter = filter,
            limit = 100,
            sort = sort,
            page = page,
            discountParams = discountParams
        )

        val itemList = state?.items ?: emptyList()

        val newState = mapper.mapPage(
            query,
            products,
            itemList,
            page
        )

        state = newState

        return newState
    }

}
