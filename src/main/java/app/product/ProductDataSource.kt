/*
 * Fetches product details over HTTP and decodes them into Product lists, taking the hosts from the
 * remote configuration. Both fetch methods join the ids with semicolons, pass the query through
 * sortQueryParams, await the OkHttp call and decode the body as a Catalog. They then return the
 * Catalog's products.
 */
package app.product

import app.cart.RemoteConfigurationDataSource
import app.network.execute
import app.network.await
import app.network.bodyString
import app.network.toRequest
import app.util2.UrlUtilsKt.sortQueryParams
import com.squareup.moshi.Moshi
import com.melrovio.il.global.model.Urls
import com.melrovio.il.screens.productlist.Catalog
import com.melrovio.il.screens.productlist.Product
import okhttp3.OkHttpClient

class ProductDataSource(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource
) {

    suspend fun getProducts(
        fids: List<Int>,
        country: String
    ): List<Product> {

        val products = mutableListOf<Product>()

        // listOf(fids) is a one-element list, so the loop runs once with f as the whole id list:
        // ids 1, 2 and 3 become the single value 1;2;3.
        for (f in listOf(fids)) {
            val nm = f.joinToString(";")
            val qJoined = sortQueryParams("$nm$country")

            val url = "https://${getUrls().enrichment}/detail?nm=$qJoined"
            val req = url.toRequest()

            val res = client.newCall(req).await()
            val c = execute(res.bodyString(), moshi.adapter(Catalog::class.java))
            products.addAll(c.data.products)
        }

        return products

    }

    suspend fun getBasketProducts(
        fids: List<Int>,
        country: String
    ): List<Product> {
        val products = mutableListOf<Product>()

        for (f in listOf(fids)) {
            val nm = f.joinToString(";")
            // Unlike getProducts, this puts the ids in an nm= parameter and joins it to country
            // with an ampersand before sorting.
            val qJoined = sortQueryParams("nm=$nm&$country")

            val url = "https://${getUrls().basket}?$qJoined"
            val req = url.toRequest()
            val res = client.newCall(req).await()

            val c = execute(res.bodyString(), moshi.adapter(Catalog::class.java))
            products.addAll(c.data.products)
        }

        return products
    }

    /** The products [ids] with the catalog query [params]; see [getProducts]. */
    suspend fun loadProducts(ids: List<Int>, params: String): List<Product> = getProducts(ids, params)

    /** The products [ids] with the catalog query [params]; see [getProducts]. */
    suspend fun fetchProducts(ids: List<Int>, params: String): List<Product> = getProducts(ids, params)

    /**
     * Calls the remote configuration source on every request to get the enrichment and basket
     * hosts.
     */
    suspend fun getUrls(): Urls = remoteConfigurationDataSource.getRemoteConfiguration().urls
}
