package app.cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.util2.GroupingTextWatcher
import com.melrovio.il.R
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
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

/** The cart jobs: the cart, its server sync, the checkout forms, payment and placing an order, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    private lateinit var app: AppDriver

    /** The account token stored for the app (made up unless the account server issued it). */
    private var token = TOKEN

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
    private fun startWithServerCart(vararg items: Triple<Int, Int, Int>, country: String = "AM", realToken: Boolean = false) {
        val context = RuntimeEnvironment.getApplication()
        val expires = System.currentTimeMillis() / 1000 + 86_400
        val server = StubServer.start(0)
        if (realToken) token = server.area(stubserver.AccountArea::class.java).tokenFor("972501234567", 86_400)
        File(context.getDir("LocalStorage", 0), "account_data.txt").writeText(
            """{"email":null,"phone":"972501234567","tokenData":{"version":1,"user":"c100000001","shard_key":"3","expiresAt":$expires},"token":"$token"}"""
        )
        val json = items.joinToString(",", "[", "]") { (id, option, count) ->
            """{"product_id":$id,"product_option_id":$option,"timestamp":1700000000,"count":$count}"""
        }
        server.area(CartArea::class.java).storeFile(token, "/cart/0/$OTHER_SESSION|1", json)
        app = AppDriver.start(country = country, server = server)
    }

    /** The cart's list (the shop tab keeps a list under the same id). */
    private val list: RecyclerView get() = checkoutList(app.root)!!

    private fun checkoutList(v: View): RecyclerView? {
        if (v is RecyclerView && v.adapter is app.checkout2.CheckoutController) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) checkoutList(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The cart row whose title holds [title], scrolled into view. */
    private fun row(title: String): View {
        var found: View? = null
        app.waitFor("row $title") {
            val rv = list
            for (i in 0 until (rv.adapter?.itemCount ?: 0)) {
                found = rowOrNull(title)
                if (found != null) break
                rv.scrollToPosition(i)
                app.settle(50)
            }
            found = found ?: rowOrNull(title)
            found != null
        }
        return found!!
    }

    private fun rowOrNull(title: String): View? {
        val rv = list
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { r -> r.findViewById<TextView>(R.id.tvTitle)?.text?.contains(title) == true }
    }

    private fun count(row: View): String = row.findViewById<TextView>(R.id.etCount)!!.text.toString()

    private fun text(row: View, id: Int): String = row.findViewById<TextView>(id)!!.text.toString().replace('\u00A0', ' ').replace('\u202F', ' ')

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

    private val failures = mutableListOf<String>()

    private fun expect(what: String, ok: Boolean) {
        println("CHECK $what -> $ok")
        if (!ok) failures += what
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

    /** The shown view with [id] in the cart's list, scrolled into view. */
    private fun <T : View> inList(id: Int): T {
        var found: T? = null
        app.waitFor("list view ${app.activity.resources.getResourceEntryName(id)}") {
            val rv = list
            for (i in 0 until (rv.adapter?.itemCount ?: 0)) {
                found = rv.findViewById<T>(id)?.takeIf { it.isShown }
                if (found != null) break
                rv.scrollToPosition(i)
                app.settle(50)
            }
            found != null
        }
        return found!!
    }

    private fun confirmDialog() {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(1_500)
    }

    @Test
    fun cartShowsItemsCountsRemovesMovesAndTotals() {
        startWithServerCart(Triple(DRESS, DRESS_S, 2), Triple(SHIRT, SHIRT_M, 1), Triple(JEANS, JEANS_30, 2))
        // Courier delivery, chosen on the shop tab's map: the goods are past its free-delivery threshold (150 драм).
        app.waitFor("the delivery header") { app.shown<View>(R.id.deliveryContainer) != null }
        app.shown<View>(R.id.deliveryContainer)!!.performClick()
        app.waitFor("the picker") { app.activity.supportFragmentManager.fragments.any { it is app.pickup.PickUpPointsFragment } }
        val map = app.activity.supportFragmentManager.fragments.filterIsInstance<app.pickup.PickUpPointsFragment>().first().binding.mapView.map
        app.waitFor("pick-up points on the map") { map.mapObjects.placemarks.any { it.isVisible } }
        app.tapText("Courier")
        app.waitFor("the courier's map on the capital") { map.cameraPosition.zoom == 15f && app.findText("Move the map to choose the address") != null }
        val abovyan = CameraPosition(Point(40.174047, 44.509308), 17f, 0f, 0f)
        for (end in listOf(false, true)) map.simulateCameraMove(abovyan, CameraUpdateReason.GESTURES, end)
        app.waitForText("Abovyan", exact = false)
        app.tapText("Deliver here")
        app.tapTab(R.id.tab_cart)
        app.waitForText("Summer dress", exact = false)
        println("list: ${listTexts()}")
        expect("badge 5", badge() == 5)
        row("Summer dress").let {
            expect("dress size ${text(it, R.id.tvSize)}", text(it, R.id.tvSize).startsWith("Size:"))
            expect("dress price ${text(it, R.id.tvPrice)}", text(it, R.id.tvPrice) == "2299 драм")
            expect("dress count ${count(it)}", count(it) == "2")
        }
        expect("shirt count", count(row("Linen shirt")) == "1")
        expect("jeans count", count(row("Straight jeans")) == "2")
        expect("courier free ${inList<TextView>(R.id.tvDelivery).text}", inList<TextView>(R.id.tvDelivery).text.toString() == "0")
        expect("total ${inList<TextView>(R.id.tvTotal).text}", inList<TextView>(R.id.tvTotal).text.contains("15395"))
        step("add dress") { row("Summer dress").findViewById<View>(R.id.btnAdd)!!.performClick() }
        expect("dress 3 ${count(row("Summer dress"))}", count(row("Summer dress")) == "3")
        expect("badge 6", badge() == 6)
        step("add jeans at stock") { row("Straight jeans").findViewById<View>(R.id.btnAdd)!!.performClick() }
        expect("jeans kept at 2 ${count(row("Straight jeans"))}", count(row("Straight jeans")) == "2")
        step("reduce dress") { row("Summer dress").findViewById<View>(R.id.btnReduce)!!.performClick() }
        expect("dress 2", count(row("Summer dress")) == "2")
        step("reduce shirt at 1") { row("Linen shirt").findViewById<View>(R.id.btnReduce)!!.performClick() }
        step("confirm removal") { confirmDialog() }
        step("favourite jeans") { row("Straight jeans").findViewById<View>(R.id.btnFavorite)!!.performClick() }
        val after = listTexts()
        println("list after: $after")
        expect("shirt removed", after.none { it.contains("Linen shirt") })
        expect("jeans moved", after.none { it.contains("Straight jeans") })
        expect("badge 2", badge() == 2)
        expect("total after ${inList<TextView>(R.id.tvTotal).text}", inList<TextView>(R.id.tvTotal).text.contains("4598"))
        // The removal is an analytics event of the shirt.
        expect("remove_from_cart recorded", app.recordedEvents().any { it.first == "remove_from_cart" && "$SHIRT" in it.second })
        // The delivery cell's change button opens the picker on the chosen courier; a pick-up point chosen there is the cart's delivery.
        expect("change word ${inList<TextView>(R.id.tvChange).text}", inList<TextView>(R.id.tvChange).text.toString() == "Change")
        val courierAddress = inList<TextView>(R.id.addressLabel).text.toString()
        step("change delivery") { inList<View>(R.id.btnChange).performClick() }
        app.waitFor("the picker on the courier's address") { app.shown<View>(R.id.mapView) != null && app.findText("Abovyan", exact = false) != null }
        // System back steps back as the picker's arrow does, then closes it back to the cart with its delivery.
        for (i in 1..3) if (app.shown<View>(R.id.mapView) != null) app.pressBack()
        app.waitFor("the cart's cell as it was") { app.shown<View>(R.id.mapView) == null && inList<TextView>(R.id.addressLabel).text.toString() == courierAddress }
        step("change delivery again") { inList<View>(R.id.btnChange).performClick() }
        app.waitFor("the picker") { app.shown<View>(R.id.mapView) != null }
        app.tapText("Pick-up point")
        val picker = app.shown<com.yandex.mapkit.mapview.MapView>(R.id.mapView)!!.map
        for (end in listOf(false, true)) picker.simulateCameraMove(CameraPosition(Point(40.175147, 44.510808), 16f, 0f, 0f), CameraUpdateReason.GESTURES, end)
        app.waitFor("the points one by one") { picker.mapObjects.placemarks.count { it.isVisible } == 3 }
        picker.mapObjects.placemarks.single { it.isVisible && Math.abs(it.geometry.latitude - 40.175147) < 1e-6 && Math.abs(it.geometry.longitude - 44.510808) < 1e-6 }.let { it.tap(it.geometry) }
        app.waitForText("Opening hours: 09:00-21:00")
        app.tapText("Deliver here")
        app.waitFor("the cart's cell with the point") { app.shown<View>(R.id.mapView) == null && inList<TextView>(R.id.addressLabel).text.toString() == "Yerevan, Abovyan, 10" }
        app.tapTab(R.id.tab_shop)
        app.waitFor("the shop's header with the point") { app.shown<View>(R.id.deliveryContainer)?.findViewById<TextView>(R.id.tvTitle)?.text.toString() == "Yerevan, Abovyan, 10" }
        println("REQ ${app.server.requests()}")
        assertTrue("failed: $failures", failures.isEmpty())
    }

    @Test
    fun serverCartIsPulledMergedAndChangesPushed() {
        startWithServerCart(Triple(DRESS, DRESS_S, 1))
        app.tapTab(R.id.tab_cart)
        app.waitForText("Summer dress", exact = false)
        assertEquals("1", count(row("Summer dress")))
        assertEquals(1, badge())
        row("Summer dress").findViewById<View>(R.id.btnAdd)!!.performClick()
        val area = app.server.area(CartArea::class.java)
        val session = app.activity.getSharedPreferences("preferences", 0).getString("cart_session_id_key", null)
        assertNotNull(session)
        val own = "/cart/0/$session|1"
        app.waitFor("the change pushed to $own") { area.storedFile(TOKEN, own)?.contains("\"count\":1") == true }
        println("PATHS ${area.storedPaths(TOKEN)}")
        area.storedPaths(TOKEN).forEach { println("  $it = ${area.storedFile(TOKEN, it)}") }
        // This device's session holds what it added; the other session's cart stays as it was.
        assertTrue(area.storedFile(TOKEN, own)!!.contains("\"product_id\":$DRESS"))
        assertTrue(area.storedFile(TOKEN, "/cart/0/$OTHER_SESSION|1")!!.contains("\"count\":1"))
        assertEquals("2", count(row("Summer dress")))
        assertEquals(2, badge())
    }

    /** A signed-in user in Israel (address form, new card) with the dress in the server cart, on the cart tab. */
    private fun startInIsraelWithDress(realToken: Boolean = false) {
        startWithServerCart(Triple(DRESS, DRESS_S, 1), country = "IL", realToken = realToken)
        app.tapTab(R.id.tab_cart)
        app.waitForText("Summer dress", exact = false)
    }

    private fun til(id: Int) = inList<com.google.android.material.textfield.TextInputLayout>(id)

    /** Types into a form field as a user does: the field takes focus (its watchers attach), then focus moves on. */
    private fun type(id: Int, value: String): android.widget.EditText {
        val field = inList<android.widget.EditText>(id)
        field.requestFocus()
        app.settle(50)
        field.setText("")
        for (c in value) field.append(c.toString())
        app.settle(50)
        field.clearFocus()
        app.settle(300)
        return field
    }

    /** The shown texts, joined by "|", once the list is scrolled to [text]. */
    private fun shownAround(text: String): String {
        tapInList(text, tap = false)
        return app.visibleTexts().joinToString("|").replace('\u00A0', ' ')
    }

    /** Scrolls the list until [text] shows, then taps it. */
    private fun tapInList(text: String, tap: Boolean = true) {
        app.waitFor("\"$text\" in the list") {
            val rv = list
            for (i in 0 until (rv.adapter?.itemCount ?: 0)) {
                if (app.findText(text) != null) break
                rv.scrollToPosition(i)
                app.settle(50)
            }
            app.findText(text) != null
        }
        if (!tap) return
        app.tapText(text)
        app.settle(1_000)
    }

    private fun pay() {
        inList<View>(R.id.btnCheckout).performClick()
        app.settle(1_500)
    }

    @Test
    fun checkoutFormsValidateAndDeliveryCompanyPrices() {
        startInIsraelWithDress()
        println("IL list: ${listTexts()}")
        pay()
        for (id in listOf(R.id.tilName, R.id.tilSurName, R.id.tilPhoneNumber, R.id.tilEmail, R.id.tilAddress, R.id.tilCity, R.id.tilPostal)) {
            expect("empty ${app.activity.resources.getResourceEntryName(id)} ${til(id).error}", til(id).error == "Fill in this field")
        }
        type(R.id.etName, "Dana")
        type(R.id.etSurName, "Levi")
        type(R.id.etPhoneNumber, "+972 1")
        type(R.id.etEmail, "dana@mail")
        type(R.id.etAddress, "Herzl 1")
        type(R.id.etCity, "Haifa")
        type(R.id.etPostal, "3")
        pay()
        for (id in listOf(R.id.tilName, R.id.tilSurName, R.id.tilPhoneNumber, R.id.tilEmail, R.id.tilAddress, R.id.tilCity, R.id.tilPostal)) {
            println("ERR ${app.activity.resources.getResourceEntryName(id)} = ${til(id).error}")
        }
        expect("name ok", til(R.id.tilName).error.isNullOrEmpty())
        expect("city ok", til(R.id.tilCity).error.isNullOrEmpty())
        expect("phone invalid", !til(R.id.tilPhoneNumber).error.isNullOrEmpty())
        expect("email invalid", !til(R.id.tilEmail).error.isNullOrEmpty())
        expect("zip invalid", !til(R.id.tilPostal).error.isNullOrEmpty())
        expect("no order placed", app.server.requests().none { "/order" in it.toString() })
        val before = shownAround("Courier")
        println("BEFORE $before")
        expect("pick-up point first, free", before.contains("Delivery|0, "))
        expect("companies named", before.contains("Pick-up point|0, 7–14|Courier|\$0.15, 5–10"))
        step("courier") { tapInList("Courier") }
        val courier = shownAround("Courier")
        println("COURIER $courier")
        expect("courier chosen with its price", courier.contains("Delivery|\$0.15, "))
        // The dress is below the courier's free-delivery threshold: the summary charges its price, after a restart too.
        expect("courier priced ${inList<TextView>(R.id.tvDelivery).text}", inList<TextView>(R.id.tvDelivery).text.toString() == "\$0.15")
        app.stop()
        startInIsraelWithDress()
        expect("courier kept ${inList<TextView>(R.id.tvDelivery).text}", inList<TextView>(R.id.tvDelivery).text.toString() == "\$0.15")
        fillIsraeliForms()
        fillNewCard("4111111111111111")
        pay()
        val area = app.server.area(CartArea::class.java)
        app.waitFor("the order posted") { area.placedOrders().isNotEmpty() }
        val sent = area.placedOrders().single().request["order"] as Map<*, *>
        println("POSTED $sent")
        expect("posted by courier", (sent["delivery"] as Map<*, *>)["service"] == "wb_courier")
        expect("posted with its cost", ((sent["payment"] as Map<*, *>)["delivery_cost"] as Number).toInt() == 15)
        assertTrue("failed: $failures", failures.isEmpty())
    }

    @Test
    fun paymentByNewCardAndGooglePayOnlyWhenReady() {
        startInIsraelWithDress()
        val gpBefore = runCatching { inList<View>(R.id.btnGooglePay) }.isSuccess
        expect("google pay hidden while not ready", !gpBefore)
        val number = type(R.id.etCardNumber, "4111111111111112")
        println("card text '${number.text}'")
        // The number is grouped in fours by spacing spans after the 4th, 8th and 12th digit (the text keeps the digits).
        val groups = number.text.getSpans(0, number.text.length, GroupingTextWatcher.FixedSpacingSpan::class.java)
            .map { number.text.getSpanStart(it) }.sorted()
        expect("grouped $groups", number.text.toString() == "4111111111111112" && groups == listOf(3, 7, 11))
        val date = type(R.id.etDate, "1220")
        expect("expiry as month / year '${date.text}'", date.text.toString() == "12 / 20")
        type(R.id.etCVC, "12")
        pay()
        for (id in listOf(R.id.tilCardNumber, R.id.tilValidDate, R.id.tilCVC)) {
            println("ERR ${app.activity.resources.getResourceEntryName(id)} = '${til(id).error}' enabled=${til(id).isErrorEnabled}")
        }
        expect("card number refused", til(R.id.tilCardNumber).error != null)
        expect("no order placed", app.server.requests().none { "/order" in it.toString() })
        app.stop()
        com.google.android.gms.wallet.PaymentsClient.setReadyToPayForTests(true)
        try {
            startInIsraelWithDress()
            val gpAfter = runCatching { inList<View>(R.id.btnGooglePay) }.isSuccess
            expect("google pay shown when ready", gpAfter)
        } finally {
            com.google.android.gms.wallet.PaymentsClient.setReadyToPayForTests(false)
        }
        assertTrue("failed: $failures", failures.isEmpty())
    }

    /** Fills the receiver and address forms of Israel with valid values. */
    private fun fillIsraeliForms() {
        type(R.id.etName, "Dana")
        type(R.id.etSurName, "Levi")
        type(R.id.etPhoneNumber, "972502345678")
        type(R.id.etEmail, "dana@mail.example")
        type(R.id.etAddress, "Herzl 1")
        type(R.id.etCity, "Haifa")
        type(R.id.etRegion, "Haifa District")
        type(R.id.etPostal, "3303100")
    }

    private fun fillNewCard(number: String) {
        type(R.id.etCardNumber, number)
        type(R.id.etDate, "12" + ((java.time.Year.now().value + 2) % 100).toString())
        type(R.id.etCVC, "123")
    }

    /** The texts of the dialog shown last, or none. */
    private fun dialogTexts(): List<String> = app.dialogView()?.let { app.visibleTexts(it) }.orEmpty()

    /**
     * Job 5 and the saved card of job 4: the new card is encrypted with the server's key, the order posted, its 3-D Secure
     * page completed; polling sees it paid, the order shows as placed and the cart empties. The paid card is then offered
     * as a saved card for the next cart and pays without 3-D Secure.
     */
    @Test
    fun placingAnOrderPaysThrough3dsAndEmptiesTheCart() {
        startInIsraelWithDress(realToken = true)
        val area = app.server.area(CartArea::class.java)
        fillIsraeliForms()
        fillNewCard("4111111111111111")
        pay()
        app.confirm3ds(20_000)
        app.waitFor("the order shown as placed", 20_000) { "Your order has been placed" in dialogTexts() }
        assertTrue(dialogTexts().contains("Payment successful"))
        val order = area.placedOrders().single()
        println("ORDER ${order.uid} ${order.request}")
        assertEquals(CartArea.PAID, order.result)
        assertEquals("4111111111111111", order.pan) // the server read the card with its private key
        val sent = order.request["order"] as Map<*, *>
        val item = (sent["items"] as List<*>).single() as Map<*, *>
        assertEquals(DRESS, (item["nm_id"] as Number).toInt())
        assertEquals(DRESS_S, (item["chrt_id"] as Number).toInt())
        val sums = sent["payment"] as Map<*, *>
        assertEquals(229_900L, (sums["goods_total"] as Number).toLong())
        assertEquals(230_290L, order.amount)
        assertTrue(app.server.requests().map { it.toString() }.containsAll(listOf(
            "GET payments.example/api/v1/public_key", "POST orders.example/api/v4/order?sticker=${order.sticker}")))
        // The order is kept in the account's user storage, and order tracking knows it.
        val stored = area.storedPaths(token).filter { it.startsWith("/orders/") }.map { area.storedFile(token, it)!! }
        assertTrue(stored.any { it.contains("\"uid\":\"${order.uid}\"") && it.contains("Summer dress") })
        val rid = (item["rids"] as List<*>).single().toString()
        assertEquals("Order accepted", app.server.area(stubserver.OrderTrackingArea::class.java).lastStatus(rid)!!["status_name"])
        // The purchase is an analytics event with the dress.
        app.waitFor("the purchase event") { app.recordedEvents().any { it.first == "purchase" && "$DRESS" in it.second } }
        app.tapInDialog("OK")
        app.tapTab(R.id.tab_cart)
        app.waitForText("Your cart is empty")
        assertEquals(null, badge())
        val cartPaths = area.storedPaths(token).filter { it.startsWith("/cart/1/") }
        assertTrue("the emptied cart pushed: $cartPaths", cartPaths.any { area.storedFile(token, it) == "[]" })

        // The next cart (another device adds a shirt): the paid card shows as a saved payment method and pays at once.
        area.storeFile(token, "/cart/1/$OTHER_SESSION|1", """[{"product_id":$SHIRT,"product_option_id":$SHIRT_M,"timestamp":1700000100,"count":1}]""")
        app.tapTab(R.id.tab_shop)
        app.settle(500)
        app.tapTab(R.id.tab_cart)
        row("Linen shirt")
        val selector = inList<com.melrovio.il.screens.cart.ui.CardSelectorView>(R.id.cardSelector)
        val radios = (0 until selector.childCount).mapNotNull { selector.getChildAt(it).findViewById<android.widget.RadioButton>(R.id.radioButton) }
        println("RADIOS ${radios.map { it.text.toString() + "/" + it.isChecked }}")
        val saved = radios.first { it.text.contains("1111") }
        saved.performClick()
        app.settle(500)
        println("LIST2 ${listTexts()}")
        pay()
        app.waitFor("the second order placed", 20_000) { "Your order has been placed" in dialogTexts() }
        val second = area.placedOrders().last()
        println("ORDER2 ${second.uid} type=${second.payType} ${second.request["wbpay"]}")
        assertEquals(1, second.payType)
        assertEquals(CartArea.PAID, second.result)
        assertEquals(order.card!!["card_id"], ((second.request["wbpay"] as Map<*, *>)["token"] as Map<*, *>)["card_id"])
    }

    /** A card the bank refuses after 3-D Secure: the refusal shows and the cart stays as it was. */
    @Test
    fun refusedPaymentShowsItsError() {
        startInIsraelWithDress(realToken = true)
        val area = app.server.area(CartArea::class.java)
        fillIsraeliForms()
        fillNewCard("4000000000000002")
        pay()
        app.confirm3ds(20_000)
        app.waitFor("the refusal shown", 20_000) { "Not enough money on the card" in dialogTexts() }
        assertTrue(dialogTexts().contains("Something went wrong"))
        val order = area.placedOrders().single()
        assertEquals(CartArea.FAILED, order.result)
        assertEquals("NotEnoughMoneyError", order.error)
        app.tapInDialog("OK")
        assertEquals(1, badge())
        assertEquals("1", count(row("Summer dress")))
        assertTrue(area.storedPaths(token).none { it.startsWith("/orders/") })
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
