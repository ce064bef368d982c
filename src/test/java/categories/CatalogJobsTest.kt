package categories

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import app.productdetail.ProductDetailFragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrovio.il.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.CatalogArea
import testing.AppDriver

/** The catalog jobs, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {

    /** The shown views under [from] (the dialog's window first when one shows), parents first. */
    private fun AppDriver.views(from: View? = null): Sequence<View> =
        if (from != null) shownViews(from) else (dialogView()?.let { shownViews(it) } ?: emptySequence()) + shownViews(root)

    /** The shown view with [id] (several screens of a tab may hold the same id; hidden ones are skipped). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> AppDriver.byId(id: Int, from: View? = null): T? = views(from).firstOrNull { it.id == id } as T?

    /** Category rows are drawn by CategoryItemView (no TextView): finds the shown row titled [title]. */
    private fun AppDriver.categoryRow(title: String): CategoryItemView? =
        shownViews().filterIsInstance<CategoryItemView>().firstOrNull { it.title.toString() == title }

    private fun AppDriver.tapCategory(title: String) {
        waitFor("category row $title") { categoryRow(title) != null }
        categoryRow(title)!!.performClick()
        settle(300)
    }

    /** Opens the product list of Women > [leaf] from the shop tab. */
    private fun AppDriver.openWomen(leaf: String) {
        tapCategory("Women")
        tapCategory(leaf)
        waitFor("product cards") { byId<View>(R.id.tvName) != null }
    }

    /** The product name shown on the grid's card at [position] (0 is the list's title row). */
    private fun AppDriver.cardName(position: Int): String {
        val list = byId<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(position)
        settle(100)
        return list.layoutManager!!.findViewByPosition(position)!!.findViewById<TextView>(R.id.tvName)!!.text.toString()
    }

    private fun AppDriver.catalogRequests() = server.requests().filter { it.toString().contains("/catalog?") }

    private fun AppDriver.search(text: String) {
        val input = byId<EditText>(R.id.input)!!
        input.requestFocus()
        input.setText(text)
        settle(800)
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        settle(500)
    }

    private fun AppDriver.report(block: AppDriver.() -> Unit): Unit = try {
        block()
    } catch (e: Throwable) {
        println("screen: ${visibleTexts()} dialog: ${dialogView()?.let { visibleTexts(it) }}")
        println("requests: ${server.requests()}")
        throw e
    } finally {
        runCatching { controller.pause().stop().destroy() }
        server.stop()
    }

    /** Job 1: the shop tab shows the root categories from the server (cached by version); a node opens its children, a leaf its list. */
    @Test
    fun categoriesOpenSubcategoriesAndProducts() = AppDriver.start(country = "AM").report {
        tapCategory("Women")
        for (name in listOf("Dresses", "Shoes", "Bags")) assertNotNull(categoryRow(name))
        assertNotNull(findText("Women"))
        tapCategory("Bags")
        waitForText("Stonecraft Leather tote bag")
        assertTrue(catalogRequests().last().toString().contains("cat=13"))
        // A product of the list opens its card.
        tapText("Stonecraft Leather tote bag")
        waitFor("the bag's card") { productScreen(1008) && findText("1008") != null }
        pressBack()
        // So does its photo once loaded; no viewer covers the list.
        val photo = { views().first { it is android.widget.ImageView && it.parent is RecyclerView && it.parent.parent is androidx.viewpager2.widget.ViewPager2 } }
        val cardShown = { shownFragments().any { it is ProductDetailFragment } }
        waitFor("a card from its photo") { if (!cardShown()) photo().performClick(); settle(100); cardShown() }
        assertEquals(null, dialogView())
        pressBack()
        // A later start asks with the stored version; the server answers 304 and the cached categories show.
        controller.pause().stop().destroy()
        val again = AppDriver.start(server)
        try {
            again.tapCategory("Men")
            assertNotNull(again.categoryRow("Jeans"))
            val menu = server.requests().last { it.toString().contains("/v5/api") }
            assertEquals(server.area(CatalogArea::class.java).version().toString(), menu.header("If-None-Match"))
        } finally {
            again.controller.pause().stop().destroy()
        }
    }

    /** Job 2a: a paged grid with prices, the next page on scroll, and every offered sort order. */
    @Test
    fun productGridPagesAndSorts() = AppDriver.start(country = "AM").report {
        server.area(CatalogArea::class.java).addProducts((1..110).map {
            mapOf("id" to 5000 + it, "name" to "Boot $it", "brandId" to 103, "categories" to listOf(12), "priceU" to 100000 + it * 100,
                "sale" to 0, "rating" to 4, "feedbacks" to 1, "pics" to 1, "colors" to listOf(1), "created" to 500, "orders" to 1,
                "sizes" to listOf(mapOf("name" to "40", "origName" to "40", "optionId" to 90000 + it, "qty" to 2)))
        })
        openWomen("Shoes")
        assertTrue(findText("2490", exact = false)!!.text.contains("драм"))
        val list = byId<RecyclerView>(R.id.recyclerView)!!
        assertEquals(1, catalogRequests().size)
        list.scrollBy(0, 100_000)
        settle(1500)
        list.scrollBy(0, 100_000)
        waitFor("page 2") { catalogRequests().any { it.param("page") == "2" } }
        waitFor("113 cards") { list.adapter!!.itemCount >= 114 }

        tapTab(R.id.tab_shop)
        pressBack(); pressBack()
        openWomen("Dresses")
        val expected = mapOf(
            "Popular" to "Floral wrap dress", "Rating" to "Linen summer dress", "New arrivals" to "Linen summer dress",
            "Discount" to "Knitted sweater dress", "Price: high to low" to "Evening midi dress", "Price: low to high" to "Floral wrap dress")
        for ((label, first) in expected.entries.reversed()) {
            byId<View>(R.id.buttonSort)!!.performClick()
            settle(300)
            val choices = views(dialogView()).filterIsInstance<android.widget.ListView>().first()
            val index = (0 until choices.adapter.count).first { choices.adapter.getItem(it).toString() == label }
            choices.performItemClick(choices.getChildAt(index), index, index.toLong())
            val before = catalogRequests().size
            tapInDialog("OK")
            waitFor("reload by $label") { catalogRequests().size > before }
            waitFor("sorted by $label") { byId<View>(R.id.tvName) != null && runCatching { cardName(1).endsWith(first) }.getOrDefault(false) }
        }
        assertEquals(listOf("popular", "rate", "newly", "sale", "pricedown", "priceup"),
            catalogRequests().filter { it.toString().contains("cat=11") }.map { it.param("sort") }.drop(1).reversed())
    }

    /** Job 2b: adult products stay blurred until the age is confirmed; favourite; add to cart (one size / size chooser). */
    @Test
    fun adultFavouriteAndCart() = AppDriver.start(country = "AM").report {
        tapCategory("Adult goods")
        waitFor("adult cards") { byId<View>(R.id.tvName) != null }
        assertNotNull(byId<View>(R.id.flAdult))
        tapText("Confirm your age")
        tapInDialog("I am 18 or older")
        waitFor("unblurred") { byId<View>(R.id.flAdult) == null }
        pressBack()

        tapTab(R.id.tab_shop)
        openWomen("Bags")
        byId<View>(R.id.ivFavorite)!!.performClick()
        settle(500)
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast())
        val liked = activity.getSharedPreferences("preferences", 0).getStringSet("favorite_ids_key", emptySet())!!
        assertTrue(liked.toString(), liked.size == 1 && liked.first() in setOf("1008", "1009"))
        byId<View>(R.id.btnCart)!!.performClick()
        waitFor("cart toast") { ShadowToast.getTextOfLatestToast() == "Added to cart" }
        pressBack()
        tapCategory("Dresses")
        waitFor("dress cards") { byId<View>(R.id.btnCart) != null }
        ShadowToast.reset()
        byId<View>(R.id.btnCart)!!.performClick()
        settle(500)
        waitFor("size chooser") { dialogView()?.findViewById<View>(R.id.buttonMoveTo) != null }
        tapInDialog("M")
        dialogView()!!.findViewById<View>(R.id.buttonMoveTo)!!.performClick()
        waitFor("cart toast") { ShadowToast.getTextOfLatestToast() == "Added to cart" }
    }

    /** The fragment shown in the activity (the innermost visible one). */
    private fun AppDriver.shownFragments(): List<Fragment> {
        fun walk(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
            fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + walk(it.childFragmentManager) }
        return walk(activity.supportFragmentManager)
    }

    private fun AppDriver.productScreen(id: Int) = shownFragments().any { it is ProductDetailFragment && it.requireArguments().getInt("arg_product_id") == id }

    /** Job 3: the filter sheet shows facets with counts and the price range; applying reloads the list; reset clears. */
    @Test
    fun filters() = AppDriver.start(country = "AM").report {
        openWomen("Dresses")
        byId<View>(R.id.buttonFilter)!!.performClick()
        waitFor("facets") { dialogView()?.let { visibleTexts(it).contains("Colour") } == true }
        // The price range of the dresses (sale prices 1878.50 to 6990) and the facets.
        val sheet = visibleTexts(dialogView()!!)
        assertTrue(sheet.toString(), sheet.any { it.startsWith("1878") } && sheet.any { it.startsWith("6990") } && sheet.containsAll(listOf("Brand", "Size")))
        tapInDialog("Brand")
        waitFor("brand values") { dialogView()?.let { d -> views(d).any { it is TextView && it.text.toString() == "Northwind" } } == true }
        // Each brand with the count of the dresses it has.
        assertEquals(listOf("Bluebell", "1", "Larkspur", "1", "Northwind", "2"),
            visibleTexts(dialogView()!!).filter { it in setOf("Bluebell", "Larkspur", "Northwind") || it.all(Char::isDigit) })
        tapInDialog("Northwind")
        waitFor("apply") { dialogView()?.let { byId<View>(R.id.buttonApply, it) } != null }
        byId<View>(R.id.buttonApply, dialogView())!!.performClick()
        settle(500)
        waitFor("list of Northwind") { catalogRequests().last().param("fbrand") == "101" }
        // Back to the sheet's first page.
        byId<View>(R.id.back, dialogView())!!.performClick()
        settle(500)
        waitFor("price slider") { dialogView()?.let { byId<View>(R.id.rangeSlider, it) } != null }
        // Drags the upper price thumb from the right end to 60% of the track.
        dragPrice(0.97f, 0.55f)
        // The upper bound follows the thumb.
        assertFalse(visibleTexts(dialogView()!!).any { it.startsWith("6990") })
        tapInDialog("Show products")
        waitFor("filtered list") { catalogRequests().last().param("priceU") != null }
        val filtered = catalogRequests().last()
        assertEquals("101", filtered.param("fbrand"))
        settle(1000)
        val names = views().filter { it.id == R.id.tvName }.map { (it as TextView).text.toString() }.toList()
        assertTrue(names.toString(), names.isNotEmpty() && names.all { it.startsWith("Northwind") })
        // Show products again with nothing changed: the list stays, with no progress left over it.
        byId<View>(R.id.buttonFilter)!!.performClick()
        waitFor("price slider") { dialogView()?.let { byId<View>(R.id.rangeSlider, it) } != null }
        tapInDialog("Show products")
        settle(500)
        assertTrue("no progress", byId<View>(R.id.progress)?.isShown != true)
        // A price range above every Northwind dress (the lower thumb dragged to the right end) finds nothing.
        byId<View>(R.id.buttonFilter)!!.performClick()
        waitFor("price slider") { dialogView()?.let { byId<View>(R.id.rangeSlider, it) } != null }
        settle(500)
        dragPrice(0.03f, 0.97f)
        tapInDialog("Show products")
        waitForText("Nothing found")
        settle(500)
        assertNotNull(findText("Nothing found"))
        assertTrue(catalogRequests().last().param("priceU")!!.substringBefore(";").toDouble() > 279200)

        byId<View>(R.id.buttonFilter)!!.performClick()
        tapInDialog("Reset")
        tapInDialog("Show products")
        waitFor("unfiltered list") { catalogRequests().last().param("fbrand") == null }
        assertEquals(null, catalogRequests().last().param("priceU"))
        waitForText("Larkspur Floral wrap dress")
    }


    /** Drags the price slider's thumb near [from] to [to] (fractions of its width; the slider takes the thumb nearest the first move). */
    private fun AppDriver.dragPrice(from: Float, to: Float) {
        val slider = byId<com.google.android.material.slider.RangeSlider>(R.id.rangeSlider, dialogView())!!
        val y = slider.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to from + (to - from) / 5, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width * x, y, 0))
        }
        settle(500)
    }

    /** A product with a 5 to 12 digit number (the seed's products have 4). */
    private fun AppDriver.addLongIdProduct() = server.area(CatalogArea::class.java).addProducts(listOf(mapOf(
        "id" to 100123, "name" to "Wool scarf", "brandId" to 102, "categories" to listOf(12), "priceU" to 150000, "sale" to 0,
        "rating" to 5, "feedbacks" to 3, "pics" to 1, "colors" to listOf(3), "created" to 999, "orders" to 10,
        "sizes" to listOf(mapOf("name" to "", "origName" to "0", "optionId" to 1001230, "qty" to 4)))))

    /** Job 4: typing shows history and suggestions; a suggestion or text opens results; a 5-12 digit query opens the product; history clears. */
    @Test
    fun search() = AppDriver.start(country = "AM").report {
        addLongIdProduct()
        search("linen")
        waitForText("Northwind Linen summer dress")
        waitForText("Northwind Linen tablecloth")
        assertEquals("linen", server.requests().last { it.toString().contains("/v4/search") }.param("query"))
        // A second search on the results screen that finds nothing says so.
        search("zzzz")
        waitForText("Nothing found")
        settle(500)
        assertNotNull(findText("Nothing found"))
        assertEquals("zzzz", server.requests().last { it.toString().contains("/v4/search") }.param("query"))
        pressBack()
        val input = byId<EditText>(R.id.input)!!
        input.requestFocus()
        input.setText("jea")
        waitForText("slim fit jeans")
        assertNotNull(findText("Jeans"))
        input.setText("")
        waitForText("History")
        assertNotNull(findText("linen"))
        input.setText("slim")
        tapText("slim fit jeans")
        waitForText("Slim fit jeans", exact = false)
        pressBack()

        search("100123")
        waitFor("product 100123") { productScreen(100123) }
        pressBack()
        val again = byId<EditText>(R.id.input)!!
        again.requestFocus()
        again.setText("")
        waitForText("History")
        tapText("Clear")
        settle(800)
        assertTrue(findText("History") == null && findText("linen") == null)
    }

    /** Job 5: deep links card=, brandpage=id__name and search= open their screens. */
    @Test
    fun deepLinks() = AppDriver.start(country = "AM").report {
        addLongIdProduct()
        // A search text holding "card" is still a search.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/?search=cardigan")))
        waitForText("Nothing found")
        assertEquals("cardigan", server.requests().last { it.toString().contains("/v4/search") }.param("query"))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/?search=midi")))
        waitForText("Bluebell Evening midi dress")
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/?brandpage=103__Stonecraft")))
        waitForText("Stonecraft Chef knife")
        assertTrue(views().filter { it.id == R.id.tvName }.all { (it as TextView).text.startsWith("Stonecraft") })
        // A product link as the card's share gives it resolves to the running MainActivity, which gets it as a new intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://store-intl.example/product?card=100123")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(activity.componentName, link.resolveActivity(activity.packageManager))
        controller.newIntent(link)
        waitFor("product 100123") { productScreen(100123) }
    }


    /** A new menu version on the server replaces the cached categories at the next start (no 304). */
    @Test
    fun newMenuVersionReplacesCachedCategories() = AppDriver.start(country = "AM").report {
        tapCategory("Women")
        controller.pause().stop().destroy()
        val area = server.area(CatalogArea::class.java)
        val old = area.version()
        area.setMenu(area.menu() + mapOf("id" to 5, "name" to "Garden", "shardKey" to "garden", "query" to "cat=5", "type" to 2, "childrenOnly" to false))
        val again = AppDriver.start(server)
        try {
            // The fifth root row lies below the fold of the list: scrolled into view as a user would.
            again.waitFor("the new category") { again.byId<RecyclerView>(R.id.recyclerView)?.scrollBy(0, 1000); again.categoryRow("Garden") != null }
            val menu = server.requests().last { it.toString().contains("/v5/api") }
            assertEquals(old.toString(), menu.header("If-None-Match"))
        } finally {
            again.controller.pause().stop().destroy()
        }
    }

    /** Searches that find nothing show the empty placeholder; a 4 digit number is searched as text, not opened as a product. */
    @Test
    fun searchesWithoutResults() = AppDriver.start(country = "AM").report {
        search("1001")
        waitForText("Nothing found")
        assertEquals("1001", server.requests().last { it.toString().contains("/v4/search") }.param("query"))
        assertFalse(shownFragments().any { it is ProductDetailFragment })
        pressBack()
        search("zzzz")
        waitForText("Nothing found")
        assertEquals("zzzz", server.requests().last { it.toString().contains("/v4/search") }.param("query"))
    }
}
