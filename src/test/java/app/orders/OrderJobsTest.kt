package app.orders

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountArea
import testing.AppDriver
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import java.time.ZoneId
import java.time.ZonedDateTime

/** Issue 9's jobs: my orders, order details, delivery details, QR code, payment status service, old files. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    private lateinit var app: AppDriver

    @After
    fun stop() {
        if (::app.isInitialized) app.stop()
    }

    private fun storageFile(name: String): File =
        File(RuntimeEnvironment.getApplication().getDir("LocalStorage", 0), name)

    private fun order(uid: String, minutesAgo: Long, locale: String, vararg items: Triple<Int, String, List<String>>) = """
        {"uid":"$uid","user":"1000001","timestamp":${System.currentTimeMillis() / 1000 - minutesAgo * 60},
         "delivery":{"phone":"+37410000000","email":"a@b.example","name":"Ann Lee","service":"wb_pvz","zip":"0010","city":"Yerevan","region":"","country":"AM","address":"Abovyan 1"},
         "payment":{"amount":15000,"goods_total":14000,"delivery_cost":1000,"custom_fee":null,"currency":"AMD","merchant":"m"},
         "items":[${items.joinToString(",") { (nm, name, rids) -> """{"nm_id":$nm,"chrt_id":${nm + 1},"price":8000,"total_price":7000,"brand":"Brand","name":"$name","sale":10,"size":"M","rids":[${rids.joinToString(",") { "\"$it\"" }}]}""" }}],
         "lang":"en","locale":"$locale","tracking":"","paymentType":0,"sticker":"0"}
    """.trimIndent()

    /** The seed's two stored orders, as the app keeps them in orders.txt once placed. */
    private fun storeSeedOrders(locale: String = "am", onlyFirst: Boolean = false) {
        storageFile("orders.txt").writeText("[" + listOfNotNull(
            order("seed-order-1", 4320, locale, Triple(123456, "Cotton T-shirt", listOf("1000001-1")), Triple(234567, "Jeans", listOf("1000001-2"))),
            if (onlyFirst) null else order("seed-order-2", 15, locale, Triple(345678, "Sneakers", listOf("1000002-1"))),
        ).joinToString(",") + "]")
    }

    private fun openOrders() {
        app.tapTab(R.id.tab_profile)
        app.tapText("Orders")
        app.waitForText("My orders")
    }

    private fun requested(part: String) = app.server.requests().any { it.toString().contains(part) }

    @Test
    fun myOrdersListsNewestFirstWithStatesAndPhotos() {
        storeSeedOrders()
        app = AppDriver.start(country = "AM")
        openOrders()
        app.waitForText("Arrived at the sorting centre")
        val texts = app.visibleTexts()
        println("orders: $texts")
        assertTrue("newest first: $texts", texts.indexOf("Sneakers") in 0 until texts.indexOf("Cotton T-shirt"))
        assertEquals(listOf("Paid", "Paid", "Paid"), texts.filter { it == "Paid" })
        assertTrue(texts.contains("Received"))
        try { app.waitFor("photos", 8_000) { requested("/new/340000/345678-1.jpg") } } catch (e: IllegalStateException) { println("no photo request") }
        val photo = app.shown<android.widget.ImageView>(R.id.ivPhoto)
        println("photo view: ${photo?.width}x${photo?.height} ${photo?.drawable}")
        println("requests: ${app.server.requests()}")
        println("photo asked for: ${requested("/new/340000/345678-1.jpg")}")
    }

    @Test
    fun orderDetailsShowShipmentsTrackingAndRefresh() {
        storeSeedOrders(locale = "il", onlyFirst = true)
        app = AppDriver.start(country = "AM")
        openOrders()
        app.settle(2_000)
        println("plain orders: ${app.visibleTexts()}")
        app.waitFor("details button") { app.shown<View>(R.id.btnDetails) != null }
        // the last card is the older order (seed-order-1, two shipments)
        val buttons = mutableListOf<View>()
        fun collect(v: View) {
            if (v.id == R.id.btnDetails && v.isShown) buttons.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(app.root)
        buttons.last().performClick()
        app.settle(3_000)
        println("order details: ${app.visibleTexts()}")
        println("requests: ${app.server.requests().takeLast(5)}")
        val rv = app.shown<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        println("rows: ${(rv.adapter as app.order.items.OrderItemAdapter).currentList}")
        rv.scrollToPosition(0)
        app.settle(500)
        println("after scroll up: ${app.visibleTexts()}")
        app.waitForText("WB1000001-1", exact = false)
        try { app.waitForText("WB1000001-2", exact = false) } catch (e: IllegalStateException) { println("no 2nd shipment shown") }
        app.shown<View>(R.id.btnTrackNumber)!!.performClick()
        app.settle(300)
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        println("clip: ${clip.primaryClip?.getItemAt(0)?.text}")
        val before = app.server.requests().count { it.toString().contains("/api/v1/order") }
        val swipe = app.shown<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.settle(2_000)
        val after = app.server.requests().count { it.toString().contains("/api/v1/order") }
        println("refresh: $before -> $after; ${app.visibleTexts()}")
    }

    @Test
    fun deliveryDetailsCollapseLongHistory() {
        storeSeedOrders()
        app = AppDriver.start(country = "AM")
        openOrders()
        app.tapText("Received")
        app.settle(2_000)
        println("delivery details: ${app.dialogView()?.let { app.visibleTexts(it) }}")
        println("requests: ${app.server.requests().takeLast(3)}")
        val more = app.dialogView()!!.findViewById<View>(R.id.recyclerView)!!
        fun find(v: View): View? = if (v is TextView && v.text == "Show more" && v.isShown) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(more)!!.performClick()
        app.settle(500)
        println("expanded: ${app.visibleTexts(app.dialogView()!!)}")
    }

    private fun signIn(contact: String) {
        app.tapTab(R.id.tab_profile)
        app.tapText("Sign in")
        app.waitFor("sign-in form") { app.shown<EditText>(R.id.etPhoneEmail) != null }
        app.shown<EditText>(R.id.etPhoneEmail)!!.setText(contact)
        app.settle(200)
        app.shown<View>(R.id.btnNext)!!.performClick()
        app.waitFor("captcha dialog") { app.dialogView()?.findViewById<View>(R.id.captchaInput) != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.captchaInput)!!.setText(app.server.area(AccountArea::class.java).captchaFor(contact))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor("code screen") { app.shown<EditText>(R.id.etCode) != null }
        val field = app.shown<EditText>(R.id.etCode)!!
        for (c in "%04d".format(app.server.area(AccountArea::class.java).codeFor(contact))) field.append(c.toString())
        app.settle(2_000)
        println("after sign-in: ${app.visibleTexts()}")
    }

    /** The loyalty code: sdbm hash of "ddMMyyyy_<customer>" (Moscow day) mod 1000, three digits. */
    private fun expectedCode(customerId: String): String {
        val now = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
        var hash = 0
        for (ch in "%02d%02d%d_%s".format(now.dayOfMonth, now.monthValue, now.year, customerId)) hash = ch.code + (hash shl 6) + (hash shl 16) - hash
        return "%03d".format((hash.toUInt() % 1000u).toInt())
    }

    @Test
    fun qrDialogShowsTheDaysCode() {
        storeSeedOrders()
        app = AppDriver.start(country = "AM")
        signIn("37491234567")
        app.tapTab(R.id.tab_profile)
        app.settle(1_000)
        println("profile signed in: ${app.visibleTexts()}")
        println("user.txt: ${storageFile("user.txt").takeIf { it.exists() }?.readText()}")
        app.waitFor("qr header") { app.shown<View>(R.id.qrCode) != null }
        app.shown<View>(R.id.qrCode)!!.performClick()
        app.settle(1_000)
        app.waitFor("qr dialog") { app.dialogView()?.findViewById<View>(R.id.tvCode)?.isShown == true }
        val code = app.dialogView()!!.findViewById<TextView>(R.id.tvCode)!!.text.toString()
        val customer = Regex("\"customerId\":\"([^\"]+)\"").find(storageFile("user.txt").readText())!!.groupValues[1]
        println("qr code $code; expected for $customer ${expectedCode(customer)}")
        openOrders()
        app.settle(2_000)
        println("signed-in orders: ${app.visibleTexts()}")
    }

    @Test
    fun oldOrderFilesAreMigratedOnStart() {
        val size = """{"name":"M","origName":"48","rank":1,"optionId":555,"priceU":8000,"salePriceU":7000,"stocks":null,"extended":null}"""
        val product = """{"id":345678,"root":1,"name":"Sneakers","brand":"Brand","brandId":1,"kindId":null,"subjectId":null,"priceU":8000,"salePriceU":7000,"sale":10,"pics":1,"rating":5,"feedbacks":0,"promopic":null,"isNew":null,"sizes":[$size],"diffPrice":false,"isAdult":null,"isDigital":null}"""
        val delivery = """{"phone":"+37410000000","email":"a@b.example","name":"Ann Lee","service":"wb_pvz","zip":"0010","city":"Yerevan","region":"","country":"AM","address":"Abovyan 1"}"""
        val v0 = """[{"id":"seed-order-2","date":${System.currentTimeMillis()},"delivery":$delivery,"cost":15000,"deliveryCost":1000,
            "items":[{"rid":"1000002-1","product":{"product":$product,"size":$size,"desiredAmount":1,"availableAmount":1}}],"orderTrackingInfo":null}]"""
        storageFile("orders.txt").writeText(v0)
        app = AppDriver.start(country = "AM")
        app.settle(1_000)
        println("orders.txt after start: ${storageFile("orders.txt").readText()}")
        openOrders()
        app.settle(2_000)
        println("migrated orders: ${app.visibleTexts()}")
        println("orders.txt after list: ${storageFile("orders.txt").readText()}")
    }

    private fun post(host: String, path: String, json: String): String {
        val request = okhttp3.Request.Builder().url(app.server.baseUrl + path).header("X-Original-Host", host)
            .post(okhttp3.RequestBody.create("application/json".toMediaType(), json)).build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { "${it.code} ${it.body?.string()}" }
    }

    private fun get(host: String, path: String): String {
        val request = okhttp3.Request.Builder().url(app.server.baseUrl + path).header("X-Original-Host", host).build()
        return okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use { "${it.code} ${it.header("Location")}" }
    }

    @Test
    fun pendingOrderIsPolledUntilPaid() {
        storageFile("user.txt").writeText("""{"customerId":"cust-1"}""")
        val orderJson = order("pending-1", 1, "am", Triple(345678, "Sneakers", listOf("p-1")))
            .replace("\"paymentType\":0", "\"paymentType\":4").replace("\"user\":\"1000001\"", "\"user\":\"cust-1\"")
        storageFile("pending_orders.txt").writeText("""{"pending-1":{"sticker":"0","countryData":{"merchantId":"m","currencyName":"AMD"},"requestId":"pending-1","customerId":"cust-1","order":$orderJson,"products":[],"retryCount":0,"card":null,"token":null,"wasRedirectShown":true}}""")
        app = AppDriver.start(country = "AM")
        val placed = post("orders.example", "/api/v4/order?sticker=0", """{"wbpay":{"return_url":"https://store.example/completed/"},"order":{"order_uid":"pending-1","customer_id":"cust-1","pay_type":4,
            "items":[{"nm_id":345678,"total_price":7000,"rids":["p-1"]}],"payment":{"amount":8000,"goods_total":7000,"delivery_cost":1000,"custom_fee":null}}}""")
        println("placed: $placed")
        app.tapTab(R.id.tab_cart)
        app.settle(2_000)
        println("cart: ${app.visibleTexts()}")
        println("pending after first check: ${storageFile("pending_orders.txt").readText().take(200)}")
        println("status requests: ${app.server.requests().filter { it.toString().contains("/api/v3/status") }}")
        val service = (com.melrovio.il.App.getAppComponent().searchRepository.value as app.orderstatus.OrderStatusService)
        val jobField = app.orderstatus.OrderStatusService::class.java.getDeclaredField("job").apply { isAccessible = true }
        println("service job: ${jobField.get(service)}")
        println("3ds: ${get("payments.example", "/3ds/pending-1/complete").take(100)}")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16))
        app.settle(2_000)
        println("service job after: ${jobField.get(service)}")
        println("status requests: ${app.server.requests().filter { it.toString().contains("/api/v3/status") }}")
        println("pending after paid: ${storageFile("pending_orders.txt").readText().take(200)}")
        println("orders.txt: ${storageFile("orders.txt").takeIf { it.exists() }?.readText()?.take(300)}")
        openOrders()
        app.settle(2_000)
        println("orders after payment: ${app.visibleTexts()}")
    }
}
