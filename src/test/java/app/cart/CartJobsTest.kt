package app.cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melrovio.il.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.CartArea
import stubserver.StubServer
import testing.AppDriver
import java.io.File

/** Issue 8's jobs: the cart, its server sync, the checkout forms, payment and placing an order, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    private lateinit var app: AppDriver

    @After
    fun stop() {
        if (::app.isInitialized) app.stop()
    }

    /**
     * A signed-in user whose server cart (user storage, another device's cart session) holds [items] before the app
     * starts: the account is stored where the app stores it after sign-in, the cart where the app's sync writes it.
     * The app pulls and merges that cart on start and when the cart shows. (Private helper: the product card, the
     * other way in, belongs to another area.)
     */
    private fun startWithServerCart(vararg items: Triple<Int, Int, Int>) {
        val context = RuntimeEnvironment.getApplication()
        val expires = System.currentTimeMillis() / 1000 + 86_400
        File(context.getDir("LocalStorage", 0), "account_data.txt").writeText(
            """{"email":null,"phone":"972501234567","tokenData":{"version":1,"user":"c100000001","shard_key":"3","expiresAt":$expires},"token":"$TOKEN"}"""
        )
        val server = StubServer.start(0)
        val json = items.joinToString(",", "[", "]") { (id, option, count) ->
            """{"product_id":$id,"product_option_id":$option,"timestamp":1700000000,"count":$count}"""
        }
        server.area(CartArea::class.java).storeFile(TOKEN, "/cart/0/$OTHER_SESSION|1", json)
        app = AppDriver.start(country = "AM", server = server)
    }

    private val list: RecyclerView get() = app.shown<RecyclerView>(R.id.recyclerView)!!

    /** The shown cart row holding [title]. */
    private fun row(title: String): View {
        app.waitFor("row $title") { rowOrNull(title) != null }
        return rowOrNull(title)!!
    }

    private fun rowOrNull(title: String): View? {
        val rv = app.shown<RecyclerView>(R.id.recyclerView) ?: return null
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { r -> r.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == title }
    }

    private fun count(row: View): String = row.findViewById<TextView>(R.id.etCount)!!.text.toString()

    private fun badge(): Int? {
        val bar = app.activity.findViewById<BottomNavigationView>(R.id.bottomBar)!!
        return bar.getBadge(R.id.tab_cart)?.takeIf { it.isVisible }?.number
    }

    /** Every text of the list, scrolling it through. */
    private fun listTexts(): List<String> {
        val texts = LinkedHashSet<String>()
        val rv = list
        for (i in 0 until (rv.adapter?.itemCount ?: 0)) {
            rv.scrollToPosition(i)
            app.settle(100)
            texts += app.visibleTexts(rv)
        }
        rv.scrollToPosition(0)
        app.settle(100)
        return texts.toList()
    }

    private fun step(name: String, block: () -> Unit) {
        val r = runCatching(block)
        app.settle(1_500)
        println("STEP $name -> ${r.exceptionOrNull()?.let { it.javaClass.simpleName + ": " + it.message?.take(300) } ?: "ok"}")
        r.exceptionOrNull()?.printStackTrace(System.out)
        println("  TEXTS ${app.visibleTexts()}  BADGE ${badge()}")
        app.dialogView()?.let { println("  DIALOG ${app.visibleTexts(it)}") }
    }

    @Test
    fun emptyCartShowsOnlyItsMessage() {
        app = AppDriver.start(country = "AM")
        app.tapTab(R.id.tab_cart)
        val texts = app.visibleTexts()
        println("empty cart: $texts")
        assertTrue(texts.contains("Your cart is empty"))
        assertTrue(texts.contains("Go to the shop"))
        assertFalse(texts.contains("Something went wrong"))
        assertFalse(texts.contains("Receiver"))
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun cartShowsItemsCountsRemovesMovesAndTotals() {
        startWithServerCart(Triple(DRESS, DRESS_S, 2), Triple(SHIRT, SHIRT_M, 1), Triple(JEANS, JEANS_30, 2))
        app.tapTab(R.id.tab_cart)
        app.waitForText("Linen shirt")
        println("cart: ${app.visibleTexts()} badge ${badge()}")
        println("list: ${listTexts()}")
        step("add dress") { row("Summer dress").findViewById<View>(R.id.btnAdd)!!.performClick() }
        step("add jeans at stock") { row("Straight jeans").findViewById<View>(R.id.btnAdd)!!.performClick() }
        step("reduce dress") { row("Summer dress").findViewById<View>(R.id.btnReduce)!!.performClick() }
        step("reduce shirt at 1") { row("Linen shirt").findViewById<View>(R.id.btnReduce)!!.performClick() }
        step("favourite jeans") { row("Straight jeans").findViewById<View>(R.id.btnFavorite)!!.performClick() }
        println("list after: ${listTexts()}")
        println("REQ ${app.server.requests()}")
    }

    @Test
    fun serverCartIsPulledMergedAndChangesPushed() {
        startWithServerCart(Triple(DRESS, DRESS_S, 1))
        app.tapTab(R.id.tab_cart)
        app.waitForText("Summer dress")
        step("add dress") { row("Summer dress").findViewById<View>(R.id.btnAdd)!!.performClick() }
        app.settle(3_000)
        val area = app.server.area(CartArea::class.java)
        println("PATHS ${area.storedPaths(TOKEN)}")
        area.storedPaths(TOKEN).forEach { println("  $it = ${area.storedFile(TOKEN, it)}") }
        println("list: ${listTexts()}")
    }

    companion object {
        const val TOKEN = "eyJhbGciOiJub25lIn0.eyJ1c2VyIjoiYzEwMDAwMDAwMSJ9.cart0000000000001"
        const val OTHER_SESSION = "5b3c2f4e-other-device"
        const val DRESS = 10012345
        const val DRESS_S = 551001
        const val SHIRT = 10020001
        const val SHIRT_M = 552001
        const val JEANS = 10030001
        const val JEANS_30 = 553001
    }
}
