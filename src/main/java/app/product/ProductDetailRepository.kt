/*
 * Fetches product card data over HTTP and decodes it with Moshi. Each getter builds a request,
 * awaits the OkHttp call through awaitResponse, reads it with responseBody and parses it into the
 * target type. Details, legal info and similar-product ids use plain httpRequest requests. Seller
 * info needs a hand-built request with an extra header. Loading full products for a list of ids
 * goes to ProductDataSource instead.
 */
package app.product

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.screens.product.ProductDetails
import com.melrovio.il.screens.product.SellerInfo
import com.melrovio.il.screens.product.SellerLegalInfo
import com.melrovio.il.screens.productlist.Product
import app.network.parseJson
import app.network.awaitResponse
import app.network.httpRequest
import app.network.responseBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Repository for product card data: product details, seller info and similar products.
 */
class ProductDetailRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val productDataSource: ProductDataSource,
) {
    suspend fun getDetail(id: Int): ProductDetails {
        val request = httpRequest("https://content.example/ru/$id.json")
        val body = client.newCall(request).awaitResponse().responseBody()
        return parseJson(body, moshi.adapter(ProductDetails::class.java))
    }

    suspend fun getSellerInfo(supplierId: Int): SellerInfo {
        val url = "https://suppliers.example/api/v1/suppliers/$supplierId"
        // This is built by hand rather than with httpRequest so the X-Client-Name header can be
        // added.
        val request = Request.Builder()
            .url(url)
            .addHeader("X-Client-Name", "YOUR_CLIENT_NAME")
            .build()
        val body = client.newCall(request).awaitResponse().responseBody()
        return parseJson(body, moshi.adapter(SellerInfo::class.java))
    }

    suspend fun getSellerLegalInfo(supplierId: Int): SellerLegalInfo {
        val request = httpRequest("https://content.example/sellers/$supplierId.json")
        val body = client.newCall(request).awaitResponse().responseBody()
        return parseJson(body, moshi.adapter(SellerLegalInfo::class.java))
    }

    suspend fun getSimilarProducts(productId: Int): List<Int> {
        val request = httpRequest("https://similar.example/?nm=$productId")
        val body = client.newCall(request).awaitResponse().responseBody()
        // A parameterized List<Integer> type is passed because List<Int> loses its element type at
        // runtime through erasure.
        val adapter = moshi.adapter<List<Int>>(
            Types.newParameterizedType(List::class.java, Integer::class.java),
        )
        // A body of JSON null decodes to null, and the !! turns that into a NullPointerException.
        return adapter.fromJson(body.string())!!
    }

    /**
     * Loads the products with the given IDs via [ProductDataSource].
     */
    suspend fun loadProducts(productIds: List<Int>, baseUrl: String): List<Product> {
        // No request is built here; the ids and baseUrl are passed through unchanged.
        return productDataSource.getProducts(productIds, baseUrl)
    }

    /** Ids of the products similar to [productId]; see [getSimilarProducts]. */
    suspend fun getSimilarProductsIds(productId: Int): List<Int> = getSimilarProducts(productId)
}
