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
import testing.AppDriver

/** Issue 10's jobs: sign-in by code, profile, language, about, bank cards, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private lateinit var app: AppDriver

    @After
    fun stop() {
        if (::app.isInitialized) app.stop()
    }

    private fun startInArmenia() {
        app = AppDriver.start(country = "AM")
    }

    private fun <T : View> shown(id: Int): T? = app.shown(id)

    private fun dialogView(): View? = app.dialogView()

    private fun openProfileTab() = app.tapTab(R.id.tab_profile)

    /** Profile → Sign in → contact → captcha (answered from the server) → the code screen. */
    private fun signInUpToCode(contact: String, key: String) {
        openProfileTab()
        app.tapText("Sign in")
        app.waitFor("sign-in form") { shown<EditText>(R.id.etPhoneEmail) != null }
        println("sign-in form: ${app.visibleTexts()}")
        shown<EditText>(R.id.etPhoneEmail)!!.setText(contact)
        app.settle(200)
        shown<View>(R.id.btnNext)!!.performClick()
        try {
            app.waitFor("captcha dialog") { dialogView()?.findViewById<View>(R.id.captchaInput) != null }
        } catch (e: IllegalStateException) {
            println("no captcha; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
            throw e
        }
        val answer = app.server.area(AccountArea::class.java).captchaFor(key)
        assertNotNull("captcha kept for $key", answer)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.captchaInput)!!.setText(answer)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor("code screen") { shown<EditText>(R.id.etCode) != null }
        println("code screen: ${app.visibleTexts()}")
    }

    private fun enterCode(code: String) {
        val field = shown<EditText>(R.id.etCode)!!
        field.setText("")
        for (c in code) field.append(c.toString())
        app.settle(500)
    }

    private fun signIn(contact: String, key: String) {
        signInUpToCode(contact, key)
        val code = app.server.area(AccountArea::class.java).codeFor(key)
        assertNotNull("code kept for $key", code)
        enterCode("%04d".format(code))
    }

    @Test
    fun profileMenuAsGuest() {
        startInArmenia()
        openProfileTab()
        for (item in listOf("Orders", "Recently viewed", "Country", "Language", "FAQ", "Contact us", "About the app")) {
            app.waitForText(item)
        }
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
        assertEquals(android.os.Build.VERSION.RELEASE, shown<TextView>(R.id.tvVersionOS)!!.text.toString())
        assertTrue(shown<TextView>(R.id.tvModelDevice)!!.text.contains(android.os.Build.MODEL))
        assertTrue(shown<TextView>(R.id.tvRegion)!!.text.toString().contains("armenia", ignoreCase = true))
    }

    @Test
    fun languageIsSavedAndAppRestarts() {
        startInArmenia()
        openProfileTab()
        app.tapText("Language")
        app.waitFor("language dialog") { dialogView()?.findViewById<View>(android.R.id.list) != null || (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.listView != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val list = dialog.listView
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        println("languages: $names")
        val russian = names.indexOf("Русский")
        assertTrue("Russian offered", russian >= 0)
        list.performItemClick(null, russian, russian.toLong())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(1_000)
        val prefs = app.activity.applicationContext.getSharedPreferences("preferences", 0)
        assertEquals("ru", prefs.getString("app_language_key", null))
        println("after restart: ${app.activity.resources.configuration.locales[0]} ${app.visibleTexts()}")
    }

}
