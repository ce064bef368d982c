/*
 * Tests of the account flows, driven through AppDriver against the stub server's AccountArea:
 * guest and signed-in profile menus, about, language, going back from profile screens, sign-in by
 * captcha and code, refreshing an expired token, logout, bank cards and a one-time import of
 * stored data. The sign-in helpers read the captcha answer and the one-time code straight from the
 * stub server under a key (the phone's digits without the plus, or the e-mail), so nothing has to
 * be guessed. Some tests start a StubServer themselves and write account_data.txt before
 * AppDriver.start, so the app begins already signed in. Each test assigns app, and stop releases
 * it.
 */
package app.signin

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.melrovio.il.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountArea
import app.storage.AppStorageDirProvider
import testing.AppDriver

/** The account jobs: sign-in by code, profile, language, about, bank cards, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private lateinit var app: AppDriver

    @After
    fun stop() {
        // Skipped when a test failed before its driver was assigned, since reading the unset
        // lateinit would throw.
        if (::app.isInitialized) app.stop()
    }

    private fun startInArmenia() {
        app = AppDriver.start(country = "AM")
    }

    private fun <T : View> shown(id: Int): T? = app.shown(id)

    private fun dialogView(): View? = app.dialogView()

    private fun openProfileTab() = app.tapTab(R.id.tab_profile)

    /** Profile → Sign in → contact → captcha (answered from the server) → the code screen. */
    private fun signInUpToCode(contact: String, key: String, turnAtCaptcha: Boolean = false) {
        openProfileTab()
        app.tapText("Sign in")
        app.waitFor("sign-in form") { shown<EditText>(R.id.etPhoneEmail) != null }
        println("sign-in form: ${app.visibleTexts()}")
        // The contact is typed into the single field that takes either a phone or an e-mail.
        shown<EditText>(R.id.etPhoneEmail)!!.setText(contact)
        app.settle(200)
        shown<View>(R.id.btnNext)!!.performClick()
        try {
            // When no captcha dialog appears, the wait ends in an IllegalStateException; the catch
            // prints the latest toast, which usually holds the app's reason, and then rethrows.
            app.waitFor("captcha dialog") { dialogView()?.findViewById<View>(R.id.captchaInput) != null }
            if (turnAtCaptcha) {
                // The screen turns while the captcha shows: the app comes back without it, and the sign-in starts again.
                app.controller.recreate()
                app.waitFor("no captcha") { dialogView() == null }
                // The recursive call uses the default turnAtCaptcha of false, so the screen turns
                // at most once, and sign-in starts again from the profile tab.
                return signInUpToCode(contact, key)
            }
        } catch (e: IllegalStateException) {
            println("no captcha; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
            throw e
        }
        // The stub server keeps the captcha answer it issued under the key.
        val answer = app.server.area(AccountArea::class.java).captchaFor(key)
        assertNotNull("captcha kept for $key", answer)
        // The captcha is taken to be the latest dialog and an AlertDialog; any other kind fails
        // the cast.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.captchaInput)!!.setText(answer)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The code screen counts as shown once etCode is visible.
        app.waitFor("code screen") { shown<EditText>(R.id.etCode) != null }
        println("code screen: ${app.visibleTexts()}")
    }

    private fun enterCode(code: String) {
        val field = shown<EditText>(R.id.etCode)!!
        // Clears the field, then appends one character at a time so the app's text watchers see
        // each digit as if typed; the settle gives the app time to send the full code.
        field.setText("")
        for (c in code) field.append(c.toString())
        app.settle(500)
    }

    private fun signIn(contact: String, key: String, turnAtCaptcha: Boolean = false) {
        signInUpToCode(contact, key, turnAtCaptcha)
        val code = app.server.area(AccountArea::class.java).codeFor(key)
        assertNotNull("code kept for $key", code)
        // "%04d" keeps the code at four digits, so a code of 42 is entered as "0042".
        enterCode("%04d".format(code))
    }

    @Test
    fun profileMenuAsGuest() {
        startInArmenia()
        openProfileTab()
        for (item in listOf("Orders", "Recently viewed", "Country", "Language", "FAQ", "Contact us", "About the app")) {
            app.waitForText(item)
        }
        // btnSignIn appears only while no account is signed in.
        assertNotNull("a guest sees sign-in", shown<View>(R.id.btnSignIn))
    }

    @Test
    fun aboutShowsVersionOsDeviceRegion() {
        startInArmenia()
        openProfileTab()
        app.tapText("About the app")
        app.waitFor("about screen") { shown<TextView>(R.id.tvVersionApp) != null }
        println("about: ${app.visibleTexts()}")
        assertTrue(shown<TextView>(R.id.tvVersionApp)!!.text.isNotBlank())
        // The OS line must equal Build.VERSION.RELEASE exactly, while the device line need only
        // contain Build.MODEL.
        assertEquals(android.os.Build.VERSION.RELEASE, shown<TextView>(R.id.tvVersionOS)!!.text.toString())
        assertTrue(shown<TextView>(R.id.tvModelDevice)!!.text.contains(android.os.Build.MODEL))
        assertTrue(shown<TextView>(R.id.tvRegion)!!.text.toString().contains("armenia", ignoreCase = true))
    }

    @Test
    fun profileScreensComeBackToTheProfile() {
        startInArmenia()
        openProfileTab()
        // Each pair holds a profile row and a check that its screen is the one shown.
        val screens = listOf("Recently viewed" to { app.findText("Go to the shop") != null }, "FAQ" to { shown<View>(R.id.webView) != null },
            "Country" to { app.findText("Armenia") != null })
        // Every screen is opened and left twice, once with back and once with the toolbar arrow,
        // making 3 rows × 2 = 6 round trips. Each must land on the profile with the activity still
        // running and the bottom bar shown.
        for ((row, isShown) in screens) for (leave in listOf(app::pressBack, app::tapToolbarArrow)) {
            app.tapText(row)
            app.waitFor(row) { app.findText("About the app") == null && isShown() }
            leave()
            app.waitFor("the profile again after $row") { app.findText("About the app") != null }
            assertTrue(!app.activity.isFinishing && shown<View>(R.id.bottomBar) != null)
        }
        app.tapText("About the app")
        // The privacy policy opens from the about screen, and both ways back must return to that
        // screen, not to the profile.
        for (leave in listOf(app::pressBack, app::tapToolbarArrow)) {
            app.tapText("Privacy policy")
            app.waitFor("the policy") { shown<View>(R.id.webView) != null }
            leave()
            app.waitFor("the about screen again") { shown<TextView>(R.id.tvVersionApp) != null }
        }
        assertTrue(!app.activity.isFinishing)
    }

    @Test
    fun languageIsSavedAndAppRestarts() {
        startInArmenia()
        openProfileTab()
        app.tapText("Language")
        // Accepts either a list inside the dialog's view or the AlertDialog's own listView.
        app.waitFor("language dialog") { dialogView()?.findViewById<View>(android.R.id.list) != null || (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.listView != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val list = dialog.listView
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        println("languages: $names")
        // indexOf gives -1 when the name is missing, which the next assertion rejects.
        val russian = names.indexOf("Русский")
        assertTrue("Russian offered", russian >= 0)
        // A null view is enough to select the row by its position and id.
        list.performItemClick(null, russian, russian.toLong())
        // The choice takes effect only on the positive button.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(1_000)
        // Mode 0 is Context.MODE_PRIVATE; the key must hold the language code "ru".
        val prefs = app.activity.applicationContext.getSharedPreferences("preferences", 0)
        assertEquals("ru", prefs.getString("app_language_key", null))
        println("after restart: ${app.activity.resources.configuration.locales[0]} ${app.visibleTexts()}")
        // After the restart, the activity's first locale must be Russian.
        assertEquals("ru", app.activity.resources.configuration.locales[0].language)
        openProfileTab()
        println("profile after restart: ${app.visibleTexts()}")
        // The profile's labels now show in Russian.
        app.waitForText("Язык")
        app.waitForText("О приложении")
    }


    // ---- helpers of the sign-in and card jobs ----

    private val armenianPhone = "+37491234567"
    /**
     * The key drops the phone's plus, matching how the stub server files codes and captchas.
     */
    private val armenianKey = "37491234567"

    private fun area() = app.server.area(AccountArea::class.java)

    private fun text(id: Int): String = shown<TextView>(id)?.text?.toString().orEmpty()

    /**
     * Null when the code layout is not shown or carries no error, so isNullOrEmpty covers both
     * cases.
     */
    private fun codeError(): String? =
        shown<com.google.android.material.textfield.TextInputLayout>(R.id.layoutSignInCode)?.error?.toString()

    /** After the code: back on the profile tab, its account line. */
    private fun waitForAccount(expected: String) {
        // Waits up to 15 s for tvEmail to contain the expected account; for a phone account it
        // shows the digits without the plus.
        app.waitFor("the profile shows $expected", 15_000) { shown<TextView>(R.id.tvEmail)?.text?.toString()?.contains(expected) == true }
    }

    /** Profile → Bank cards. */
    private fun openBankCards() {
        openProfileTab()
        app.tapText("Bank cards")
        // Accepts either the full mask or just the last four digits, both matched as substrings,
        // since the list's format can differ.
        app.waitFor("bank cards list", 15_000) { app.findText("411111******1111", exact = false) != null || app.findText("1111", exact = false) != null }
        println("bank cards: ${app.visibleTexts()}")
    }

    /** The profile's own list: the outermost list around its "Country" row. */
    private fun profileList(): androidx.recyclerview.widget.RecyclerView {
        // Walks from the "Country" text up through every ancestor, keeping the last RecyclerView
        // met, which is the outermost one; the !! fails if there is none.
        var view: View? = app.waitForText("Country")
        var list: androidx.recyclerview.widget.RecyclerView? = null
        while (view != null) {
            if (view is androidx.recyclerview.widget.RecyclerView) list = view
            view = view.parent as? View
        }
        return list!!
    }

    /** The texts of every dialog window still showing (the card form, its snackbar). */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { app.visibleTexts(it.window!!.decorView) }

    /** The account the app keeps (its storage file), or "". */
    private fun storedAccount(): String =
        java.io.File(AppStorageDirProvider(app.activity).provide(), "account_data.txt").let { if (it.exists()) it.readText() else "" }

    /** The card list's "Add new card" → the card form, filled and sent. */
    private fun linkCard(number: String) {
        app.tapText("Add new card")
        app.waitFor("card form") { shown<EditText>(R.id.etCardNumber) != null }
        shown<EditText>(R.id.etCardNumber)!!.setText(number)
        // Expiry and CVC stay fixed; only the number changes the outcome.
        shown<EditText>(R.id.etDate)!!.setText("12/30")
        shown<EditText>(R.id.etCVC)!!.setText("123")
        app.settle(300)
        // The form is sent without waiting; callers follow with the 3-D Secure step.
        shown<View>(R.id.btnAdd)!!.performClick()
    }

    // ---- job 1: sign in by phone and by e-mail ----

    @Test
    fun signInByPhoneWithWrongCodeAndResendCountdown() {
        startInArmenia()
        signInUpToCode(armenianPhone, armenianKey)
        val code = area().codeFor(armenianKey)!!
        println("code screen texts: ${app.visibleTexts()}")
        // Resend stays disabled while the countdown, whose text holds digits, is running.
        assertTrue("resend waits for its countdown", !shown<View>(R.id.btnRetry)!!.isEnabled)
        assertTrue("countdown shown", text(R.id.timerText).any { it.isDigit() })
        // (code + 1) % 10000 always differs from the code and stays within four digits: 1234 gives
        // 1235, 9999 gives 0000.
        enterCode("%04d".format((code + 1) % 10000))
        app.waitFor("wrong code error") { !codeError().isNullOrEmpty() }
        println("wrong code: ${codeError()}")
        enterCode("%04d".format(code))
        waitForAccount("37491234567")
        println("profile after sign-in: ${app.visibleTexts()}")
        // The stored account must contain the phone, plus included.
        assertTrue("the account is saved", storedAccount().contains(armenianPhone))
        // The stub server ties the key to this customer id once sign-in succeeds.
        assertEquals("c100000003", area().customerFor(armenianKey))
    }

    @Test
    fun signInByEmail() {
        app = AppDriver.start(country = "IL")
        // Runs with country IL and turns the screen at the captcha, so sign-in starts again once
        // before it completes.
        signIn("buyer@mail.example", "buyer@mail.example", turnAtCaptcha = true)
        waitForAccount("buyer@mail.example")
        assertTrue("the account is saved", storedAccount().contains("buyer@mail.example"))
        assertEquals("c100000002", area().customerFor("buyer@mail.example"))
    }

    // ---- job 2: an expired token is refreshed before an authorised call ----

    @Test
    fun expiredTokenIsSlidBeforeCardsAreListed() {
        // An account signed in on an earlier start, whose token has expired since (on the server and as stored).
        val server = stubserver.StubServer.start(0)
        // The server's token and the stored expiresAt are both set 60 s back, so the app has to
        // refresh before any authorised call.
        val token = server.area(AccountArea::class.java).tokenFor(armenianKey, -60)
        val expired = System.currentTimeMillis() / 1000 - 60
        // The account file is written before the app starts, so the app reads it during startup.
        val dir = AppStorageDirProvider(org.robolectric.RuntimeEnvironment.getApplication()).provide()
        dir.mkdirs()
        java.io.File(dir, "account_data.txt").writeText(
            """{"email":null,"phone":"$armenianPhone","tokenData":{"version":1,"user":"c100000003","shard_key":"4","expiresAt":$expired},"token":"$token"}"""
        )
        app = AppDriver.start(country = "AM", server = server)
        openBankCards()
        val paths = app.server.requests().map { it.path }
        println("requests: ${paths.filter { it.startsWith("/api/v2/auth") || it.startsWith("/card-holder") }}")
        // The refresh path must appear among the recorded requests.
        assertTrue("token slid", paths.contains("/api/v2/auth/slide"))
        // lastIndexOf means at least one card-list request must come after the refresh.
        assertTrue("slide before the card list", paths.indexOf("/api/v2/auth/slide") < paths.lastIndexOf("/card-holder/api/v1/payments/list"))
        // After the refresh the file no longer holds the old token.
        assertTrue("the stored token is the new one", !java.io.File(dir, "account_data.txt").readText().contains(token))
    }

    // ---- job 3: profile with an account, logout ----

    @Test
    fun profileShowsAccountAndLogoutReturnsToGuest() {
        startInArmenia()
        signIn(armenianPhone, armenianKey)
        waitForAccount("37491234567")
        for (item in listOf("My discount", "Bank cards", "Recently viewed", "Orders", "Country", "Language")) {
            app.waitForText(item)
        }
        println("signed-in profile: ${app.visibleTexts()}")
        val list = profileList()
        // Scrolls to the list's last item so the rows below the fold get bound and shown.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.settle(300)
        for (item in listOf("FAQ", "Contact us", "About the app")) {
            app.waitForText(item)
        }
        app.tapText("Log out")
        app.waitFor("guest profile") { shown<View>(R.id.btnSignIn) != null }
        // tvEmail disappears with the account.
        assertEquals(null, shown<View>(R.id.tvEmail))
        // storedAccount gives "" once the file is removed or emptied.
        assertEquals("the stored account is gone", "", storedAccount())
    }

    // ---- job 6: bank cards ----

    @Test
    fun bankCardsMakeDefaultDeleteAndLinkNewCard() {
        startInArmenia()
        signIn(armenianPhone, armenianKey)
        waitForAccount("37491234567")
        openBankCards()
        val customer = "c100000003"
        app.tapText("Make default")
        // The server's first card mask must become the 555555 card.
        app.waitFor("default changed on the server") { area().cardMasks(customer).first() == "555555******4444" }
        val list = shown<androidx.recyclerview.widget.RecyclerView>(R.id.cardsList)!!
        println("after default: ${app.visibleTexts()}")
        // findViewById returns the first delete button in the list's tree; after the change of
        // default the test expects it to remove the 555555 card.
        list.findViewById<View>(R.id.deleteButton)!!.performClick()
        app.settle(300)
        println("confirm: ${dialogView()?.let { app.visibleTexts(it) }}")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor("card deleted on the server") { area().cardMasks(customer) == listOf("411111******1111") }
        // The screen shows masks grouped in fours, not in the server's form.
        app.waitFor("deleted card gone from the list") { app.findText("5555 55** **** 4444") == null }
        println("after delete: ${app.visibleTexts()}")
        linkCard("4242424242424242")
        app.confirm3ds()
        // After the 3-D Secure step the server is polled for up to 15 s for the new mask.
        app.waitFor("linked card on the server", 15_000) { area().cardMasks(customer).contains("424242******4242") }
        app.waitFor("linked card listed", 15_000) { app.findText("4242 42** **** 4242") != null }
        println("after link: ${app.visibleTexts()}")
    }

    @Test
    fun declinedCardIsNotLinked() {
        startInArmenia()
        signIn(armenianPhone, armenianKey)
        waitForAccount("37491234567")
        openBankCards()
        linkCard("4000000000000002")
        app.confirm3ds()
        // The refusal shows inside the card form's dialog windows, read through dialogTexts.
        app.waitFor("the form shows the refusal") { "Something went wrong" in dialogTexts() }
        assertTrue("the card form stays open", dialogTexts().contains("Add card"))
        // The server's card list stays the two cards in their original order.
        assertEquals(listOf("411111******1111", "555555******4444"), area().cardMasks("c100000003"))
    }

    // ---- job 7: favourites and profile info stored on the server are imported once ----

    /** Another device of the account stores these files in its user storage (path → JSON). */
    private fun storeOnServer(server: stubserver.StubServer, token: String, files: Map<String, String>) {
        // The request body is a JSON array of objects, each holding a path and its JSON encoded as
        // Base64.
        val body = files.entries.joinToString(",", "[", "]") { (path, json) ->
            """{"path":"$path","file":"${java.util.Base64.getEncoder().encodeToString(json.toByteArray())}"}"""
        }
        val connection = java.net.URL(server.baseUrl + "/api/v1/data/set").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The original-host header routes the request to the stub server's user-storage area.
        connection.setRequestProperty(stubserver.StubServer.ORIGINAL_HOST_HEADER, "user-storage.market.example")
        connection.setRequestProperty("Authorization", "Bearer: $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // The test fails here unless the server stored the files.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun storedFavouritesAndProfileAreImportedOnce() {
        // An account signed in earlier, whose favourites and profile another device stored on the server.
        val server = stubserver.StubServer.start(0)
        // Two tokens for the same account: one is stored for the app, the other stands for the
        // second device.
        val token = server.area(AccountArea::class.java).tokenFor(armenianKey, 86_400)
        val otherDevice = server.area(AccountArea::class.java).tokenFor(armenianKey, 86_400)
        storeOnServer(server, otherDevice, mapOf(
            "/profile/favourites" to """[{"product_id":1001}]""",
            "/profile/info" to """{"name":"Ani","surname":"Petrosyan","patronymic":null,"email":"ani@mail.example","tin":"","phone":"37491234567","int_user_id":null,"country":"am","addresses":{"pvz":[],"courier":[]}}"""
        ))
        val dir = AppStorageDirProvider(org.robolectric.RuntimeEnvironment.getApplication()).provide()
        dir.mkdirs()
        // expiresAt is a day ahead, so the app can use the token without a refresh.
        val expires = System.currentTimeMillis() / 1000 + 86_400
        java.io.File(dir, "account_data.txt").writeText(
            """{"email":null,"phone":"$armenianPhone","tokenData":{"version":1,"user":"c100000003","shard_key":"4","expiresAt":$expires},"token":"$token"}"""
        )
        app = AppDriver.start(country = "AM", server = server)
        app.tapTab(R.id.tab_favorites)
        // The only stored favourite is product 1001, and it must show by name in the favourites
        // tab.
        app.waitFor("imported favourite", 15_000) { app.findText("Linen summer dress", exact = false) != null }
        // The profile info lands in some stored file other than the account's own.
        app.waitFor("imported profile") { dir.listFiles()!!.any { it.name != "account_data.txt" && it.readText().contains("Petrosyan") } }
        app.tapTab(R.id.tab_profile)
        // Going through the other tabs gives the app further chances to read the storage again.
        app.tapTab(R.id.tab_shop)
        app.settle(1_000)
        val gets = app.server.requests("/api/v1/data/get").map { it.body }
        println("storage reads: $gets")
        // Each stored path must have been read exactly once.
        assertEquals(1, gets.count { it.contains("/profile/favourites") })
        assertEquals(1, gets.count { it.contains("/profile/info") })
    }
}
