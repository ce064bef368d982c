/*
 * Drives the whole app under Robolectric against a stub server to check the order screens: the
 * orders list, order details with tracking, the delivery history dialog, the loyalty QR dialog,
 * status polling of pending orders, and migration of older stored order layouts. Each test that
 * seeds data writes JSON files into the app's LocalStorage directory through storageFile before it
 * starts an AppDriver. Tests then move by tab and text, and wait on visible texts or on the
 * requests the stub recorded. Some tests read the stored files back to see what the app rewrote,
 * and the driver is stopped after each test.
 */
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
import stubserver.OrderTrackingArea
import testing.AppDriver
import java.io.File
import app.orderstatus.OrderStatusService
import app.order.items.OrderItemAdapter
import app.orders.adapter.DeliveryItem
import app.orders.adapter.DeliveryListAdapter
import okhttp3.MediaType.Companion.toMediaType
import java.time.ZoneId
import java.time.ZonedDateTime

/** The order jobs: my orders, order details, delivery details, QR code, payment status service, old files. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    /**
     * Assigned inside each test rather than here, so a test that fails before AppDriver.start
     * leaves it unset.
     */
    private lateinit var app: AppDriver

    @After
    fun stop() {
        // Touching an unset lateinit property throws, and that error would hide the test's own
        // failure; the isInitialized check avoids it.
        if (::app.isInitialized) app.stop()
    }

    /** The day of the first seed order, placed 4320 minutes ago. */
    private val firstOrderDay = ZonedDateTime.now().minusMinutes(4320).format(java.time.format.DateTimeFormatter.ofPattern("d MMMM", java.util.Locale.ENGLISH))

    /**
     * Context.getDir creates the LocalStorage directory if it is absent, so a test can write a
     * file before the app has started.
     */
    private fun storageFile(name: String): File =
        File(RuntimeEnvironment.getApplication().getDir("LocalStorage", 0), name)

    /**
     * Builds one order in the current stored layout. The timestamp is in seconds, now minus
     * minutesAgo * 60, so a minutesAgo of 15 gives now minus 900 s. Each item Triple is nm_id,
     * name and rids, and chrt_id is nm_id + 1, so 123456 gets 123457. Delivery and payment are the
     * same for every order; only uid, timestamp, locale and items vary.
     */
    private fun order(uid: String, minutesAgo: Long, locale: String, vararg items: Triple<Int, String, List<String>>) = """
        {"uid":"$uid","user":"1000001","timestamp":${System.currentTimeMillis() / 1000 - minutesAgo * 60},
         "delivery":{"phone":"+37410000000","email":"a@b.example","name":"Ann Lee","service":"wb_pvz","zip":"0010","city":"Yerevan","region":"","country":"AM","address":"Abovyan 1"},
         "payment":{"amount":15000,"goods_total":14000,"delivery_cost":1000,"custom_fee":null,"currency":"AMD","merchant":"m"},
         "items":[${items.joinToString(",") { (nm, name, rids) -> """{"nm_id":$nm,"chrt_id":${nm + 1},"price":8000,"total_price":7000,"brand":"Brand","name":"$name","sale":10,"size":"M","rids":[${rids.joinToString(",") { "\"$it\"" }}]}""" }}],
         "lang":"en","locale":"$locale","tracking":"","paymentType":0,"sticker":"0"}
    """.trimIndent()

    /** The seed's two stored orders, as the app keeps them in orders.txt once placed. */
    private fun storeSeedOrders(locale: String = "am", onlyFirst: Boolean = false) {
        // listOfNotNull drops the second order when onlyFirst is set, which leaves a one-element
        // array. The first order dates from 4320 minutes (three days) ago and the second from 15
        // minutes ago, and this gap is what the newest-first check relies on.
        storageFile("orders.txt").writeText("[" + listOfNotNull(
            order("seed-order-1", 4320, locale, Triple(123456, "Cotton T-shirt", listOf("1000001-1")), Triple(234567, "Jeans", listOf("1000001-2"))),
            if (onlyFirst) null else order("seed-order-2", 15, locale, Triple(345678, "Sneakers", listOf("1000002-1"))),
        ).joinToString(",") + "]")
    }

    /**
     * Reaches the orders screen through the profile tab, and returns only once its title is shown.
     */
    private fun openOrders() {
        app.tapTab(R.id.tab_profile)
        app.tapText("Orders")
        app.waitForText("My orders")
    }

    /**
     * Matches against each recorded request's string form, so a path, a host or a query fragment
     * can all serve as part.
     */
    private fun requested(part: String) = app.server.requests().any { it.toString().contains(part) }

    @Test
    fun myOrdersListsNewestFirstWithStatesAndPhotos() {
        storeSeedOrders()
        app = AppDriver.start(country = "AM")
        openOrders()
        // Waiting for a status text ensures the status answers have arrived before the texts are
        // read.
        app.waitForText("Arrived at the sorting centre")
        val texts = app.visibleTexts()
        // indexOf gives -1 for a missing text, so this range check fails both when Sneakers is
        // absent and when it comes after Cotton T-shirt.
        assertTrue("newest first: $texts", texts.indexOf("Sneakers") in 0 until texts.indexOf("Cotton T-shirt"))
        assertEquals(listOf("Paid", "Paid", "Paid"), texts.filter { it == "Paid" })
        assertEquals(listOf("Received", "Received"), texts.filter { it == "Received" })
        // One photo per item across both seed orders: two in the first and one in the second.
        assertEquals(3, shownAll<android.widget.ImageView>(R.id.ivPhoto).size)
        assertTrue(requested("/api/v2/last-status") && requested("/api/v2/orders_stat"))
    }

    /** The shown views under the activity with [id] (the tabs keep hidden screens with the same ids). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shownAll(id: Int, view: View = app.root): List<T> = app.shownViews(view).filter { it.id == id }.toList() as List<T>

    @Test
    fun orderDetailsShowShipmentsTrackingAndRefresh() {
        storeSeedOrders(locale = "il", onlyFirst = true)
        app = AppDriver.start(country = "AM")
        openOrders()
        app.waitForText("Order details")
        // single() fails if more than one order has a details button, which onlyFirst rules out.
        shownAll<View>(R.id.btnDetails).single().performClick()
        app.waitForText("Order of $firstOrderDay", exact = false)
        val rv = shownAll<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).single()
        // This waits on the adapter's currentList, which holds every row whether or not it is laid
        // out. The scroll to position 0 then brings the first shipment's rows into view for the
        // text waits.
        app.waitFor("both shipments") { (rv.adapter as OrderItemAdapter).currentList.size == 3 }
        rv.scrollToPosition(0)
        app.settle(500)
        // Prints the visible texts to the test log, so a later timed-out wait can be read against
        // them.
        println("order details: ${app.visibleTexts()}")
        for (text in listOf("Shipment 1", "WB1000001-1", "Cotton T-shirt", "Received")) app.waitForText(text)
        assertTrue(requested("/api/v1/order?id=seed-order-1&customer=1000001"))
        // The first track-number button copies the tracking number, which is read back from the
        // system ClipboardManager.
        shownAll<View>(R.id.btnTrackNumber).first().performClick()
        app.settle(300)
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("WB1000001-1", clip.primaryClip?.getItemAt(0)?.text?.toString())
        // pull to refresh: the tracking is asked for again
        val before = app.server.requests().count { it.toString().contains("/api/v1/order") }
        val swipe = shownAll<SwipeRefreshLayout>(R.id.swipeRefreshLayout).single()
        // No swipe is simulated. Instead, the registered OnRefreshListener is read from
        // SwipeRefreshLayout's private mListener field by reflection and called directly. This
        // line depends on that field name in the library.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.waitFor("refreshed tracking") { app.server.requests().count { it.toString().contains("/api/v1/order") } > before }
        // isRefreshing goes false only when the screen ends the refresh, so the final text check
        // sees the reloaded details.
        app.waitFor("refresh done") { !swipe.isRefreshing }
        app.waitForText("WB1000001-1")
    }

    @Test
    fun orderScreensComeBackToTheOrder() {
        storeSeedOrders(locale = "il", onlyFirst = true)
        app = AppDriver.start(country = "AM")
        openOrders()
        // Runs the same round trip twice: first leaving the order with the back key, then with the
        // toolbar arrow. Both must land on the list.
        for (leave in listOf(app::pressBack, app::tapToolbarArrow)) {
            app.tapText("Order details")
            app.waitForText("Order of $firstOrderDay", exact = false)
            app.tapText("Track the parcel")
            // Tracking must open as one shown web view while the bottom bar stays visible, which
            // means it opens inside the profile tab.
            app.waitFor("tracking in the profile tab") { shownAll<View>(R.id.webView).size == 1 && app.shown<View>(R.id.bottomBar) != null }
            app.pressBack()
            app.waitForText("Order of $firstOrderDay", exact = false)
            leave()
            app.waitForText("My orders")
            // isFinishing would be true if leaving had closed the activity instead of returning to
            // the list.
            assertFalse(app.activity.isFinishing)
        }
    }

    @Test
    fun deliveryDetailsCollapseLongHistory() {
        storeSeedOrders()
        app = AppDriver.start(country = "AM")
        openOrders()
        app.tapText("Received")
        // dialogView() is null until the sheet is shown, and the comparison with true treats that
        // as not yet.
        app.waitFor("delivery details") { app.dialogView()?.let { app.visibleTexts(it).contains("Show more") } == true }
        val collapsed = app.visibleTexts(app.dialogView()!!)
        assertTrue(requested("/api/v2/rid/1000001-1"))
        // The first text in the dialog is the product name. The filter below keeps lines
        // containing a comma and space, and drops those starting with a digit, so dates and times
        // are left out.
        assertEquals("Cotton T-shirt", collapsed.first())
        // ten statuses: the newest three, "show more", the first
        assertEquals(listOf("Received, Moscow, Tverskaya, 10", "Ready for pick-up, Moscow, Tverskaya, 10",
            "Arrived at the pick-up point, Moscow, Tverskaya, 10", "Order accepted, Central warehouse"),
            collapsed.filter { it.contains(", ") && !it.first().isDigit() })
        // The lookup is limited to the dialog's view, so views with the same id elsewhere are not
        // picked.
        shownAll<TextView>(R.id.tvShowMore, app.dialogView()!!).single().performClick()
        app.settle(500)
        val expanded = app.visibleTexts(app.dialogView()!!)
        assertFalse(expanded.contains("Show more"))
        assertTrue(expanded.contains("In transit to the pick-up point, Sorting centre"))
    }

    /**
     * Signs in through the phone-or-email form. The captcha answer and the code both come from the
     * stub's AccountArea for the same contact. The code is zero-padded to four digits, so 42
     * becomes 0042, and it is appended one character at a time. The final settle leaves time for
     * sign-in to finish.
     */
    private fun signIn(contact: String) {
        app.tapTab(R.id.tab_profile)
        app.tapText("Sign in")
        app.waitFor("sign-in form") { app.shown<EditText>(R.id.etPhoneEmail) != null }
        app.shown<EditText>(R.id.etPhoneEmail)!!.setText(contact)
        app.settle(200)
        app.shown<View>(R.id.btnNext)!!.performClick()
        app.waitFor("captcha dialog") { app.dialogView()?.findViewById<View>(R.id.captchaInput) != null }
        // ShadowDialog returns the latest dialog, which here is the captcha AlertDialog; its
        // positive button submits the answer.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.captchaInput)!!.setText(app.server.area(AccountArea::class.java).captchaFor(contact))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor("code screen") { app.shown<EditText>(R.id.etCode) != null }
        val field = app.shown<EditText>(R.id.etCode)!!
        for (c in "%04d".format(app.server.area(AccountArea::class.java).codeFor(contact))) field.append(c.toString())
        app.settle(2_000)
    }

    /** The loyalty code: sdbm hash of "ddMMyyyy_<customer>" (Moscow day) mod 1000, three digits. */
    private fun expectedCode(customerId: String): String {
        val now = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
        var hash = 0
        // The key is the day and month as two digits each, the full year, an underscore and the
        // customer id. Shifting left by 6 and by 16 and subtracting hash multiplies it by 65599,
        // and the char code is added. Int arithmetic wraps on overflow. For the one-character
        // string A the hash is 65.
        for (ch in "%02d%02d%d_%s".format(now.dayOfMonth, now.monthValue, now.year, customerId)) hash = ch.code + (hash shl 6) + (hash shl 16) - hash
        // toUInt reads a wrapped negative hash as unsigned, so the remainder is always 0 to 999.
        // %03d pads it, so 65 is shown as 065.
        return "%03d".format((hash.toUInt() % 1000u).toInt())
    }

    @Test
    fun qrDialogShowsTheDaysCode() {
        app = AppDriver.start(country = "AM")
        signIn("37491234567")
        app.tapTab(R.id.tab_profile)
        app.waitFor("qr header") { app.shown<View>(R.id.qrCode) != null }
        // The customerId is taken with a regex from the user.txt written at sign-in, and it is the
        // same id the dialog's code is derived from.
        val customer = Regex("\"customerId\":\"([^\"]+)\"").find(storageFile("user.txt").readText())!!.groupValues[1]
        app.shown<View>(R.id.qrCode)!!.performClick()
        // Waits until the code text is filled in, not just until the dialog exists.
        app.waitFor("qr dialog") { app.dialogView()?.findViewById<TextView>(R.id.tvCode)?.text?.isNotEmpty() == true }
        assertEquals(expectedCode(customer), app.dialogView()!!.findViewById<TextView>(R.id.tvCode)!!.text.toString())
        assertNotNull(app.dialogView()!!.findViewById<android.widget.ImageView>(R.id.ivQrCode)!!.drawable)
        app.dialogView()!!.findViewById<View>(R.id.btnBigClose)!!.performClick()
        app.settle(300)
        // After closing, no dialog view holding tvCode remains.
        assertTrue(app.dialogView()?.findViewById<View>(R.id.tvCode) == null)
    }

    @Test
    fun oldOrderFilesAreMigratedOnStart() {
        // An older layout in which each item nests a product with its chosen size. The size's
        // optionId 555 is expected to become the migrated item's chrt_id.
        val size = """{"name":"M","origName":"48","rank":1,"optionId":555,"priceU":8000,"salePriceU":7000,"stocks":null,"extended":null}"""
        val product = """{"id":345678,"root":1,"name":"Sneakers","brand":"Brand","brandId":1,"kindId":null,"subjectId":null,"priceU":8000,"salePriceU":7000,"sale":10,"pics":1,"rating":5,"feedbacks":0,"promopic":null,"isNew":null,"sizes":[$size],"diffPrice":false,"isAdult":null,"isDigital":null}"""
        val delivery = """{"phone":"+37410000000","email":"a@b.example","name":"Ann Lee","service":"wb_pvz","zip":"0010","city":"Yerevan","region":"","country":"AM","address":"Abovyan 1"}"""
        // This layout has id instead of uid, a date in milliseconds, and cost and deliveryCost in
        // place of a payment block.
        storageFile("orders.txt").writeText("""[{"id":"seed-order-2","date":${System.currentTimeMillis()},"delivery":$delivery,"cost":15000,"deliveryCost":1000,
            "items":[{"rid":"1000002-1","product":{"product":$product,"size":$size,"desiredAmount":1,"availableAmount":1}}],"orderTrackingInfo":null}]""")
        app = AppDriver.start(country = "AM")
        openOrders()
        app.waitForText("Arrived at the sorting centre")
        // The shown address joins address, city and region with commas. Region is empty here, so
        // the text ends in a comma and a space.
        assertTrue(app.visibleTexts().containsAll(listOf("Sneakers", "Abovyan 1, Yerevan, ")))
        val stored = storageFile("orders.txt").readText()
        // After start, the file is rewritten in the current layout: uid comes first, optionId
        // becomes chrt_id, and the item's rid becomes a one-element rids array.
        assertTrue(stored, stored.startsWith("[{\"uid\":\"seed-order-2\"") && stored.contains("\"chrt_id\":555") && stored.contains("\"rids\":[\"1000002-1\"]"))
    }

    /**
     * Calls the stub server directly with OkHttp, outside the app, at its base URL. The
     * X-Original-Host header names the host the request stands for. The result is the status code
     * and body in one string, for example 200 followed by the JSON.
     */
    private fun post(host: String, path: String, json: String): String {
        val request = okhttp3.Request.Builder().url(app.server.baseUrl + path).header("X-Original-Host", host)
            .post(okhttp3.RequestBody.create("application/json".toMediaType(), json)).build()
        // use closes the response once the code and body have been read.
        return okhttp3.OkHttpClient().newCall(request).execute().use { "${it.code} ${it.body?.string()}" }
    }

    /**
     * Redirects are not followed, so a 302 stays visible together with its Location header. The
     * result is the code and that header.
     */
    private fun get(host: String, path: String): String {
        val request = okhttp3.Request.Builder().url(app.server.baseUrl + path).header("X-Original-Host", host).build()
        return okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use { "${it.code} ${it.header("Location")}" }
    }

    @Test
    fun pendingOrderIsPolledUntilPaid() {
        // A signed-in customer cust-1 and one pending order with payment type 4, written before
        // start so that the app finds them on launch.
        storageFile("user.txt").writeText("""{"customerId":"cust-1"}""")
        // The seed order is changed by string replacement to carry this payment type and customer.
        val orderJson = order("pending-1", 1, "am", Triple(345678, "Sneakers", listOf("p-1")))
            .replace("\"paymentType\":0", "\"paymentType\":4").replace("\"user\":\"1000001\"", "\"user\":\"cust-1\"")
        storageFile("pending_orders.txt").writeText("""{"pending-1":{"sticker":"0","countryData":{"merchantId":"m","currencyName":"AMD"},"requestId":"pending-1","customerId":"cust-1","order":$orderJson,"products":[],"retryCount":0,"card":null,"token":null,"wasRedirectShown":true}}""")
        app = AppDriver.start(country = "AM")
        // The tracked order with its product's name and shipment; the cart area tracks the posted order after it.
        app.server.area(OrderTrackingArea::class.java).addOrder(mapOf("uid" to "pending-1", "customer_id" to "cust-1", "sticker" to "0",
            "pay_type" to "card", "created" to System.currentTimeMillis() / 1000 - 60,
            "items" to listOf(mapOf("rid" to "p-1", "nm_id" to 345678, "name" to "Sneakers", "shipment" to 0))))
        // the order was placed with the payment page still to be completed
        assertEquals("200 {\"sticker\":\"0\"}", post("orders.example", "/api/v4/order?sticker=0", """{"wbpay":{"return_url":"https://store.example/completed/"},"order":{"order_uid":"pending-1","customer_id":"cust-1","pay_type":4,
            "items":[{"nm_id":345678,"total_price":7000,"rids":["p-1"]}],"payment":{"amount":8000,"goods_total":7000,"delivery_cost":1000,"custom_fee":null}}}"""))
        // A local function, so each check inside a wait recounts this order's status requests.
        fun polls() = app.server.requests().count { it.toString().contains("/api/v3/status?id=pending-1") }
        app.tapTab(R.id.tab_cart)
        // The first poll is awaited only after the cart tab has been opened.
        app.waitFor("first poll") { polls() == 1 }
        app.settle(1_000)
        // After the first poll the order is still in pending_orders.txt, because the bank page has
        // not been completed yet.
        assertTrue("still pending", storageFile("pending_orders.txt").readText().contains("pending-1"))
        // the customer confirms on the bank's page; the service polls again 15 s later
        assertTrue(get("payments.example", "/3ds/pending-1/complete").startsWith("302"))
        // Each check advances the main looper by one second, so the 15-second delay before the
        // next poll passes in test time. The wait ends once a second poll has been made and the
        // order has left the pending file.
        app.waitFor("second poll and payment", 30_000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            polls() >= 2 && !storageFile("pending_orders.txt").readText().contains("pending-1")
        }
        // The paid order now sits in orders.txt under its uid.
        assertTrue(storageFile("orders.txt").readText().contains("\"uid\":\"pending-1\""))
        openOrders()
        app.waitForText("Order accepted")
        assertTrue(app.visibleTexts().containsAll(listOf("Sneakers", "Paid")))
    }

    @Test
    fun myOrdersForSignedInAccount() {
        storeSeedOrders()
        app = AppDriver.start(country = "AM")
        signIn("37491234567")
        // the guest's orders go to the account's storage on the server
        app.waitFor("orders uploaded") { storageFile("orders.txt").readText() == "[]" }
        assertTrue(requested("user-storage.market.example/api/v1/data/set"))
        openOrders()
        app.waitForText("Arrived at the sorting centre")
        // a signed-in customer's list starts with the loyalty QR code, then the orders, newest first
        val rv = shownAll<androidx.recyclerview.widget.RecyclerView>(R.id.rvDelivery).single()
        val rows = (rv.adapter as DeliveryListAdapter).currentList
        assertTrue(rows.toString(), rows[0] is DeliveryItem.QrCodeItem)
        // Every row after the QR item must be a StatusOrderModel, or the cast fails.
        assertEquals(listOf("Sneakers", "Cotton T-shirt"), rows.drop(1).map { (it as DeliveryItem.StatusOrderModel).products.first().name })
        assertTrue(app.visibleTexts().containsAll(listOf("Sneakers", "Paid")))
        // Child 0 is the QR row, and tapping it opens the same code dialog as the profile header.
        rv.getChildAt(0).performClick()
        app.waitFor("qr dialog") { app.dialogView()?.findViewById<TextView>(R.id.tvCode)?.text?.isNotEmpty() == true }
    }

    @Test
    fun ordersOfTheV1LayoutAreMigrated() {
        val delivery = """{"phone":"+37410000000","email":"a@b.example","name":"Ann Lee","service":"wb_pvz","zip":"0010","city":"Yerevan","region":"","country":"AM","address":"Abovyan 1"}"""
        // Another older layout with id, a millisecond date, cost and countryCode. Its items are
        // already flat, each with nm_id, chrt_id and rids.
        storageFile("orders.txt").writeText("""[{"id":"seed-order-2","date":${System.currentTimeMillis() - 15 * 60_000},"delivery":$delivery,"cost":15000,"deliveryCost":1000,
            "items":[{"nm_id":345678,"chrt_id":555,"price":8000,"total_price":7000,"brand":"Brand","name":"Sneakers","sale":10,"size":"M","rids":["1000002-1"]}],
            "countryCode":"AM","orderTrackingInfo":null}]""")
        app = AppDriver.start(country = "AM")
        openOrders()
        app.waitForText("Arrived at the sorting centre")
        val texts = app.visibleTexts()
        // The total of 15000 is checked only by its leading 150 and its currency ending, so the
        // grouping separator does not matter.
        assertTrue(texts.toString(), texts.containsAll(listOf("Sneakers", "Paid")) && texts.any { it.startsWith("150") && it.endsWith("драм") })
        val stored = storageFile("orders.txt").readText()
        // The migrated record gains a uid, the am locale and the AMD currency for its country.
        assertTrue(stored, stored.contains("\"uid\":\"seed-order-2\"") && stored.contains("\"locale\":\"am\"") && stored.contains("\"currency\":\"AMD\""))
    }

    /** What the app's card encryption does: RSA/ECB/PKCS1 under the server's public key, Base64. */
    private fun encrypt(text: String): String {
        // Strips the PEM header and footer lines and all whitespace, which leaves the Base64 of an
        // X.509 public key.
        val pem = app.server.area(stubserver.CartArea::class.java).publicKeyPem()
            .replace(Regex("-----[A-Z ]+-----"), "").replace(Regex("\\s"), "")
        val key = java.security.KeyFactory.getInstance("RSA").generatePublic(java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(pem)))
        val cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.ENCRYPT_MODE, key) }
        // PKCS#1 padding is randomized, so the same text gives a different result on each call.
        return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    @Test
    fun refusedPaymentDropsThePendingOrder() {
        storageFile("user.txt").writeText("""{"customerId":"cust-1"}""")
        // Unlike the paid test, paymentType stays 0 as order() writes it. Only the customer is
        // changed.
        val orderJson = order("pending-2", 1, "am", Triple(345678, "Sneakers", listOf("p-2"))).replace("\"user\":\"1000001\"", "\"user\":\"cust-1\"")
        storageFile("pending_orders.txt").writeText("""{"pending-2":{"sticker":"0","countryData":{"merchantId":"m","currencyName":"AMD"},"requestId":"pending-2","customerId":"cust-1","order":$orderJson,"products":[],"retryCount":0,"card":null,"token":null,"wasRedirectShown":true}}""")
        app = AppDriver.start(country = "AM")
        // a new card the bank declines
        assertEquals("200 {\"sticker\":\"0\"}", post("orders.example", "/api/v4/order?sticker=0", """{"wbpay":{"return_url":"https://store.example/completed/",
            "card":{"pan":"${encrypt("4000000000000002")}","csc":"${encrypt("123")}","expire_month":"12","expire_year":"2099"}},
            "order":{"order_uid":"pending-2","customer_id":"cust-1","pay_type":0,
            "items":[{"nm_id":345678,"total_price":7000,"rids":["p-2"]}],"payment":{"amount":8000,"goods_total":7000,"delivery_cost":1000,"custom_fee":null}}}"""))
        fun polls() = app.server.requests().count { it.toString().contains("/api/v3/status?id=pending-2") }
        app.tapTab(R.id.tab_cart)
        app.waitFor("first poll") { polls() == 1 }
        assertTrue(get("payments.example", "/3ds/pending-2/complete").startsWith("302"))
        // Uses the same looper stepping as the paid test. Here the order must leave
        // pending_orders.txt without being added to orders.txt.
        app.waitFor("refusal", 30_000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            polls() >= 2 && !storageFile("pending_orders.txt").readText().contains("pending-2")
        }
        // orders.txt may not exist at all; takeIf and orEmpty read a missing file as empty.
        assertFalse(storageFile("orders.txt").takeIf { it.exists() }?.readText().orEmpty().contains("pending-2"))
        openOrders()
        app.waitForText("You have no orders yet")
    }

    @Test
    fun pendingOrderOfTheV0LayoutIsMigrated() {
        val size = """{"name":"M","origName":"48","rank":1,"optionId":555,"priceU":8000,"salePriceU":7000,"stocks":null,"extended":null}"""
        val product = """{"id":345678,"root":1,"name":"Sneakers","brand":"Brand","brandId":1,"kindId":null,"subjectId":null,"priceU":8000,"salePriceU":7000,"sale":10,"pics":1,"rating":5,"feedbacks":0,"promopic":null,"isNew":null,"sizes":[$size],"diffPrice":false,"isAdult":null,"isDigital":null}"""
        val orderJson = order("pending-3", 1, "am", Triple(345678, "Sneakers", listOf("p-3")))
        // The oldest pending layout: the order sits under orderModel, next to internalSignature,
        // totalCost, a flat delivery and items with positions.
        storageFile("pending_orders.txt").writeText("""{"pending-3":{"countryData":{"merchantId":"m","currencyName":"AMD"},"requestId":"pending-3","customerId":"1000001",
            "internalSignature":"sig","totalCost":8000,"products":[{"product":$product,"size":$size,"desiredAmount":1,"availableAmount":1}],"orderModel":$orderJson,
            "delivery":{"phone":"+37410000000","email":"a@b.example","name":"Ann Lee","service":"wb_pvz","country":"AM"},
            "items":[{"nm_id":345678,"chrt_id":555,"price":8000,"total_price":7000,"brand":"Brand","name":"Sneakers","sale":10,"size":"M","rids":["p-3"],"positions":null}],
            "deliveryCost":1000,"goodsCost":7000,"deliveryService":"wb_pvz","retryCount":0}}""")
        app = AppDriver.start(country = "AM")
        app.tapTab(R.id.tab_cart)
        // the status service reads the old file, asks for the order's status and keeps it in the current layout
        app.waitFor("poll") { requested("/api/v3/status?id=pending-3") }
        app.settle(500)
        val stored = storageFile("pending_orders.txt").readText()
        // The rewritten entry keeps requestId, nests the order under order with its uid, keeps
        // products in the product-and-size form, and drops internalSignature.
        assertTrue(stored, stored.contains("\"requestId\":\"pending-3\"") && stored.contains("\"order\":{\"uid\":\"pending-3\"")
            && stored.contains("\"product\":{\"id\":345678") && !stored.contains("internalSignature"))
    }
}
