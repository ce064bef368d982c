package app.cart

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.CartArea
import testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    private fun step(app: AppDriver, name: String, block: () -> Unit) {
        val r = runCatching(block)
        app.settle(1_500)
        println("STEP $name -> ${r.exceptionOrNull()?.let { it.javaClass.simpleName + ": " + it.message?.take(300) } ?: "ok"}")
        println("  TEXTS ${app.visibleTexts()}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun storage(app: AppDriver): Map<String, Map<String, Any>> {
        val area = app.server.area(CartArea::class.java)
        val f = CartArea::class.java.getDeclaredField("storage").apply { isAccessible = true }
        return f.get(area) as Map<String, Map<String, Any>>
    }

    @Test
    fun explore() {
        org.robolectric.RuntimeEnvironment.getApplication()
            .getSharedPreferences("preferences", 0).edit().putString("current_country_code_key", "IL").commit()
        val app = AppDriver.start()
        app.settle(2_000)
        println("  START ${app.visibleTexts()}")
        step(app, "cart tab") { app.activity.findViewById<android.view.View>(com.melrovio.il.R.id.tab_cart)!!.performClick() }
        step(app, "shop tab") { app.activity.findViewById<android.view.View>(com.melrovio.il.R.id.tab_shop)!!.performClick() }
        val t = app.visibleTexts()
        step(app, "tap 2nd text ${t.getOrNull(1)}") { app.tapText(t[1]) }
        val t2 = app.visibleTexts()
        step(app, "tap 2nd text ${t2.getOrNull(1)}") { app.tapText(t2[1]) }
        step(app, "to cart") { app.tapText("To cart", exact = false) }
        step(app, "cart tab 2") { app.activity.findViewById<android.view.View>(com.melrovio.il.R.id.tab_cart)!!.performClick() }
        println("STORAGE ${storage(app).mapValues { it.value.keys }}")
        storage(app).forEach { (tok, files) -> files.keys.forEach { p -> println("  $tok $p = ${app.server.area(CartArea::class.java).storedFile(tok, p)?.take(500)}") } }
        app.stop()
    }
}
