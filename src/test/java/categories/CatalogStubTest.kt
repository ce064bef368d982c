package categories

import android.app.Application
import app.network.StubServerInterceptor
import com.melrovio.il.global.suggests.model.Suggest
import com.melrovio.il.screens.categories.CategoryMetaData
import com.melrovio.il.screens.categories.Menu
import com.melrovio.il.screens.productlist.Catalog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.CatalogArea
import stubserver.StubServer

/**
 * The stub server's catalog answers in the shapes of the app's own models (read with the app's
 * Moshi adapters): the category menu with its version (304 when current), catalog pages sorted,
 * paged and filtered, facets with counts and the price range, and search hints.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogStubTest {
    private lateinit var server: StubServer
    private lateinit var client: OkHttpClient
    private val moshi = Moshi.Builder().build()

    @Before
    fun startServer() {
        server = StubServer.start(0).useForApp()
        client = StubServerInterceptor.install(OkHttpClient.Builder()).build()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun get(url: String, version: Int? = null): Pair<Int, String> {
        val request = Request.Builder().url(url)
        if (version != null) request.addHeader("If-None-Match", "$version")
        client.newCall(request.build()).execute().use { return it.code to (it.body?.string() ?: "") }
    }

    @Test
    fun menuIsServedByVersion() {
        val (status, body) = get("https://menu.shop.example/v5/api?&lang=ru&locale=ru")
        assertEquals(200, status)
        val menu = moshi.adapter(Menu::class.java).fromJson(body)!!
        val version = server.area(CatalogArea::class.java).version().toInt()
        assertEquals(version, menu.version)
        assertEquals(listOf("Women", "Men", "Home", "Adult goods"), menu.data.map { it.name })
        val dresses = menu.data[0].nodes!![0]
        assertEquals("cat=11", dresses.query)
        assertEquals(304, get("https://menu.shop.example/v5/api?&lang=ru&locale=ru", version).first)
        assertEquals(200, get("https://menu.shop.example/v5/api?&lang=ru&locale=ru", version - 1).first)
    }

    @Test
    fun catalogPagesAreSortedPagedAndFiltered() {
        val adapter = moshi.adapter(Catalog::class.java)
        fun page(params: String) = adapter.fromJson(get("https://catalog.shop.example/catalog/women/catalog?$params").second)!!.data.products

        val cheapFirst = page("cat=1&limit=100&sort=priceup&page=1")
        assertEquals(9, cheapFirst.size)
        assertEquals(cheapFirst.map { it.salePrice }.sorted(), cheapFirst.map { it.salePrice })
        assertTrue(cheapFirst.all { it.salePrice <= it.price })

        val newest = page("cat=1&limit=4&sort=newly&page=1").map { it.id } + page("cat=1&limit=4&sort=newly&page=2").map { it.id }
        assertEquals(8, newest.toSet().size)

        val beigeDresses = page("cat=11&fcolor=5&limit=100&sort=popular&page=1")
        assertEquals(listOf(1001, 1004), beigeDresses.map { it.id })
        assertTrue(beigeDresses.all { product -> product.colors.any { it.name == "beige" } })
    }

    @Test
    fun facetsCountTheOtherChoices() {
        val body = get("https://catalog.shop.example/catalog/women_dresses/v4/filters?cat=11&fcolor=5").second
        val filters = moshi.adapter(CategoryMetaData::class.java).fromJson(body)!!.data.filters
        val colors = filters.first { it.key == "fcolor" }
        // The colour facet ignores the colour chosen, so every colour of the dresses is offered.
        assertEquals(setOf("beige", "black", "blue", "red", "white"), colors.items!!.map { it.name }.toSet())
        val brands = filters.first { it.key == "fbrand" }
        assertEquals(2, brands.items!!.sumOf { it.count ?: 0 })
        val price = filters.first { it.key == "priceU" }
        assertTrue(price.minPrice!! in 1..price.maxPrice!!)
    }

    @Test
    fun searchAndHintsFollowTheWordsTyped() {
        val catalog = moshi.adapter(Catalog::class.java)
        val found = catalog.fromJson(get("https://search.shop.example/exactmatch/ru/common/v4/search?query=linen&resultset=catalog&limit=100&sort=popular&page=1").second)!!
        assertEquals(setOf(1001, 1019), found.data.products.map { it.id }.toSet())

        val type = Types.newParameterizedType(List::class.java, Suggest::class.java)
        val hints = moshi.adapter<List<Suggest>>(type).fromJson(get("https://search.shop.example/suggests/api/v2/hint?locale=ru&lang=ru&gender=common&query=jea").second)!!
        assertTrue(hints.any { it.type == "category" && it.menuId == 22L })
        assertTrue(hints.any { it.type == "suggest" && it.name == "slim fit jeans" })
    }
}
