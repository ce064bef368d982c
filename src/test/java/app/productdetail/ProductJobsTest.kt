/*
 * Tests that drive the whole app through AppDriver against the stub server, each opening one
 * product card by a deep-link intent and then checking what the card does. Covered are the card's
 * content, switching colour, sharing and copying, sizes and the cart, the seller sheet, similar
 * products, reviews and their photos, favourites, recently viewed and an unknown product.
 * onDressCard assigns the shared app field before running each test's block, and stop releases it
 * after every test that got that far. Assertions read shown texts, views by id, the stub server's
 * recorded requests, or the cart file the app writes into its data directory.
 */
package app.productdetail

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrovio.il.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppDriver

/** The product jobs: product card, sizes, seller, similar products, reviews, favourites, recently viewed. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    private lateinit var app: AppDriver

    @After
    fun stop() {
        // The guard covers a test that failed before AppDriver.start returned; reading an unset
        // lateinit property would throw and hide the real failure.
        if (::app.isInitialized) app.stop()
    }

    /**
     * Prints the shown view tree depth-first, one line per view, indenting one space per level.
     * The default root is the open dialog's view when there is one, else the activity root, so a
     * failure inside a sheet dumps that sheet.
     */
    private fun dump(v: View = app.dialogView() ?: app.root, ind: String = "") {
        // A hidden view is skipped together with its whole subtree, so the dump lists only what
        // the tests can see.
        if (!v.isShown) return
        // Ids of 0 or below (NO_ID is -1) get no name, and an id with no resource entry throws,
        // which is caught and also printed as an empty name.
        val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "" }
        val extra = when (v) {
            is RecyclerView -> " items=${v.adapter?.itemCount}"
            is TextView -> " '${v.text}'"
            else -> ""
        }
        // Each line reads like "RecyclerView rvSize items=2" or "TextView tvPrice '4599 драм'".
        println("$ind${v.javaClass.simpleName} $id$extra")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind ")
    }

    /** Opens a product card the way a link to it does (MainActivity's deep-link path): the shop's lists don't show yet. */
    private fun openCard(id: Int, name: String) {
        // newIntent hands the VIEW intent to the running activity as a new intent, the route a
        // tapped link takes; the product's id travels in the card query parameter.
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/catalog?card=$id")))
        app.waitForText(name)
        // The name can show before the whole card is ready, so the test also waits for the article
        // number as its own text. The settle then lets the loads that follow, such as photos and
        // sizes, finish before the test reads the card.
        app.waitFor("article number $id") { app.findText("$id") != null }
        app.settle(1_000)
    }

    /** Starts the app and opens the dress's card, then runs [block]; a failure first prints the shown views. */
    private fun onDressCard(block: () -> Unit) {
        // Every card test runs with country AM, which is why all expected prices end in драм.
        app = AppDriver.start(country = "AM")
        openCard(10012345, "Linea Summer dress")
        // The dump runs before the throwable is rethrown unchanged, so the output shows the screen
        // at the moment of failure.
        try {
            block()
        } catch (e: Throwable) {
            dump(); throw e
        }
    }

    /**
     * A missing view fails here with its resource entry name and all visible texts, rather than as
     * a bare null dereference later in the test.
     */
    private fun <T : View> view(id: Int): T = checkNotNull(app.shown<T>(id)) { "view ${app.activity.resources.getResourceEntryName(id)} not shown: ${app.visibleTexts()}" }

    /** The option ids (sizes) of the cart's lines as the app stored them. */
    private fun cartSizes(): List<Int> {
        // The app may be writing the file: an empty or partial file counts as not saved yet.
        val lines = runCatching { org.json.JSONArray(cartFile() ?: return emptyList()) }.getOrElse { return emptyList() }
        // Only the array parse is guarded. Each line is read as an object holding size.optionId,
        // and the ids keep the cart's order.
        return (0 until lines.length()).map { lines.getJSONObject(it).getJSONObject("size").getInt("optionId") }
    }

    /**
     * Walks the whole data directory, top-down, for the first file named cart.txt, so the test
     * does not depend on the subfolder the app uses; null when no such file exists yet.
     */
    private fun cartFile(): String? = RuntimeEnvironment.getApplication().dataDir.walk()
        .firstOrNull { it.name == "cart.txt" }?.readText()

    /** The shown texts under [v], with no-break spaces as plain ones. */
    private fun texts(v: View = app.root): List<String> = app.visibleTexts(v).map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }

    @Test
    fun productCardShowsDetailsSwitchesColourSharesAndCopies() = onDressCard {
        val texts = texts()
        // The list needs both the current price and the old one, plus the characteristics heading
        // and its name and value rows.
        assertTrue(texts.toString(), texts.containsAll(listOf("2299 драм", "4599 драм", "Characteristics", "Composition", "viscose 95%, elastane 5%", "Length", "midi")))
        // The check masks paintFlags with STRIKE_THRU_TEXT_FLAG, which is non-zero only while the
        // strike-through is set on tvPrice.
        assertTrue("old price struck through", view<TextView>(R.id.tvPrice).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue("photos", view<androidx.viewpager2.widget.ViewPager2>(R.id.vpPhotos).adapter!!.itemCount > 0)
        // A slow upward drag on the photos scrolls the card's page.
        val photos = view<View>(R.id.vpPhotos)
        // Window coordinates, because the events go to the activity's dispatchTouchEvent, which
        // takes positions relative to the window.
        val at = IntArray(2).also { photos.getLocationInWindow(it) }
        // The drag starts at 80% of the pager's height and moves up 40 steps of 4 px, 160 px in
        // all; with a 500 px pager whose top is at 100 it runs from y=500 to y=340. The pager
        // swipes sideways, so only the page's own scroll can take this motion.
        var y = at[1] + photos.height * 0.8f
        // The lambda reads y when called, so each MOVE carries the current position. x stays at
        // the pager's horizontal centre, and every event has downTime and eventTime 0.
        val touch = { action: Int -> app.activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + photos.width / 2f, y, 0)) }
        touch(MotionEvent.ACTION_DOWN)
        repeat(40) { y -= 4f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
        assertTrue("the page scrolled", view<View>(R.id.productContent).scrollY > 0)
        // A photo request counts only when its URL names images.example and the article number.
        app.waitFor("a photo fetched") { app.server.requests().any { "images.example" in it.toString() && "10012345" in it.toString() } }
        // The size list shows just the sizes in stock, S and L.
        assertEquals("sizes in stock", listOf("S", "L"), texts(view<RecyclerView>(R.id.rvSize)))
        assertTrue("delivery time", view<TextView>(R.id.tvDeliveryTime).text.isNotBlank())
        val colours = view<RecyclerView>(R.id.rvColors)
        assertEquals("colours", 2, colours.adapter!!.itemCount)

        // The second colour cell switches the card to another article, 10012346, with its own
        // price and colour, which the wait below checks together.
        colours.getChildAt(1).performClick()
        app.waitFor("the red dress") { texts().containsAll(listOf("10012346", "2499 драм", "red")) }

        view<View>(R.id.btnShare).performClick()
        app.settle(300)
        // The share button starts a chooser, and Robolectric records it as the application's next
        // started activity.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link uses the store-intl host and the article now shown (the red one), not
        // the one the card was opened with.
        assertEquals("the product's link", "https://store-intl.example/product?card=10012346", share.getStringExtra(Intent.EXTRA_TEXT))

        // Tapping the article number copies it, and the clipboard's first item must hold exactly
        // that text.
        app.tapText("10012346")
        app.settle(300)
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10012346", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun chosenSizeGoesToCartAndSizeTableAndChooserOpen() = onDressCard {
        app.tapText("Size table")
        // The table opens as a dialog, recognised by its "Bust, cm" heading.
        app.waitFor("size table") { app.dialogView()?.let { texts(it).contains("Bust, cm") } == true }
        // dropWhile skips the headings up to the first "42"; the rest is read row by row in groups
        // of three, starting at 42, 44 and 46.
        assertEquals(listOf("42", "84", "66", "44", "88", "70", "46", "92", "74"), texts(app.dialogView()!!).dropWhile { it != "42" })
        app.shown<View>(R.id.ivClose)!!.performClick()
        app.settle(500)

        // No size chosen yet: add to cart opens the chooser of the sizes in stock.
        app.tapText("Add to cart")
        // buttonMoveTo exists only in the size chooser, so its presence or absence marks the
        // chooser as open or closed.
        app.waitFor("size chooser") { app.shown<View>(R.id.buttonMoveTo) != null }
        // The chooser lists only the sizes in stock, followed by the price.
        assertEquals("the sizes in stock and the price", listOf("S", "L", "2299 драм"), texts(app.dialogView()!!))
        app.tapInDialog("S")
        app.shown<View>(R.id.buttonMoveTo)!!.performClick()
        // Polled, because the cart file is written in the background; the comparison covers the
        // whole cart, so an extra line would also fail it.
        app.waitFor("size S in the cart") { cartSizes() == listOf(551001) }
        app.waitFor("chooser closed") { app.shown<View>(R.id.buttonMoveTo) == null }

        val sizes = view<RecyclerView>(R.id.rvSize)
        // With a size already chosen on the card, Add to cart adds it directly with no chooser,
        // and the new line goes after the first.
        sizes.getChildAt(1).performClick() // L
        app.settle(300)
        app.tapText("Add to cart")
        app.waitFor("size L in the cart") { cartSizes() == listOf(551001, 551003) }
    }

    @Test
    fun sellerSheetShowsLegalInfoFromServer() = onDressCard {
        app.tapText("Seller")
        // tvOgrn shows only inside the seller sheet, so it marks the sheet as open.
        app.waitFor("seller sheet") { app.shown<View>(R.id.tvOgrn) != null }
        val sheet = texts(app.dialogView()!!)
        assertTrue(sheet.toString(), sheet.contains("Linea Fashion LLC"))
        // Matched as a substring, since the number is shown inside a longer text.
        assertTrue(sheet.toString(), sheet.any { it.contains("1157746000001") })
        assertTrue(sheet.toString(), sheet.contains("12 Tverskaya st., Moscow"))
        // The seller's details are requested under the product's article number.
        assertTrue(app.server.requests().toString(), app.server.requests("/sellers/10012345.json").isNotEmpty())
    }

    @Test
    fun similarProductsPageInAndOpen() = onDressCard {
        val similar = view<RecyclerView>(R.id.rvSimilarProducts)
        // The similar list loads after the card, so the test waits until its adapter holds exactly
        // two items.
        app.waitFor("similar products") { similar.adapter!!.itemCount == 2 }
        // Each cell shows its price before its name, hence the alternating order.
        assertEquals(listOf("3899 драм", "Denimo Straight jeans", "2799 драм", "Stepa Canvas sneakers"), texts(similar))
        // originalHost is the host the app addressed before the stub server took the request.
        assertTrue(app.server.requests("/").any { it.originalHost == "similar.example" })
        app.tapText("Denimo Straight jeans")
        app.waitFor("jeans card") { app.findText("10030001") != null }
    }

    @Test
    fun reviewsScreenListsReviews() = onDressCard {
        // tvShowFeedback opens the reviews screen; the three expected texts come from two
        // different reviews.
        view<View>(R.id.tvShowFeedback).performClick()
        app.waitFor("reviews") { texts().containsAll(listOf("Size: 44", "Colour: blue", "Size: 42")) }
        // The list is told apart from the card's other lists by its adapter's type; first throws
        // when none is shown.
        val list = app.shownViews().filterIsInstance<RecyclerView>().first { it.adapter is app.feedback.adapter.FeedbackAdapter }
        assertEquals("the product's reviews", 3, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        // A review row shows its date, the size, the colour and the text, in that order.
        assertEquals(listOf("15 December 2025, 12:00", "Size: 44", "Colour: blue", "Fits well, the fabric is light."), texts(first))
        assertEquals(5f, first.findViewById<android.widget.RatingBar>(R.id.ratingBar)!!.rating)
        assertEquals("photos", 1, first.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        // drop(1) skips the second review's date, so only its size, colour and text are compared.
        assertEquals(listOf("Size: 42", "Colour: blue", "Great colour."), texts(list.getChildAt(1)).drop(1))
        // The reviews cover the card (their screen's sibling): opaque, taking the taps; the arrow returns to the card.
        val reviews = generateSequence(list as View) { it.parent as? View }.first { (it.parent as ViewGroup).findViewById<View>(R.id.tvShowFeedback) != null }
        assertTrue("reviews over the card", reviews.isClickable && reviews.background?.opacity == android.graphics.PixelFormat.OPAQUE)
        val size = app.shownViews(first).filterIsInstance<TextView>().first { it.text.toString() == "Size: 44" }.text as android.text.Spanned
        val sizeColour = size.getSpans(0, size.length, android.text.style.ForegroundColorSpan::class.java).single().foregroundColor
        // The size text's colour span must differ from the screen's background colour; the cast
        // assumes that background is a ColorDrawable.
        assertTrue("the size drawn on the screen", sizeColour != (reviews.background as android.graphics.drawable.ColorDrawable).color)
        val photo = first.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).findViewById<android.widget.ImageView>(R.id.imageView)
        // The cell's image becomes a BitmapDrawable only once the thumbnail has loaded.
        app.waitFor("the review's photo") { photo!!.drawable is android.graphics.drawable.BitmapDrawable }
        // A tapped photo opens full screen with its full picture; the cell showed the thumbnail.
        (photo!!.parent as View).performClick()
        app.waitFor("the opened photo") { app.dialogView()?.let { app.shownViews(it) }.orEmpty().any { (it as? android.widget.ImageView)?.drawable is android.graphics.drawable.BitmapDrawable } }
        val photoPaths = app.server.requests("/").filter { it.originalHost == "feedback.images.example" }.map { it.path }
        // Both the thumbnail path (/tm/) and the full-size path (/fs/) must have been requested
        // from the review-images host.
        assertTrue(photoPaths.toString(), photoPaths.any { it.startsWith("/tm/") } && photoPaths.any { it.startsWith("/fs/") })
        // Tapping the full picture closes the dialog.
        app.shownViews(app.dialogView()!!).first { it is android.widget.ImageView }.performClick()
        app.waitFor("the photo closed") { app.dialogView() == null }
        app.tapToolbarArrow()
        // "Size: 42" appears only in the reviews, so its absence together with the card's button
        // shows the card is back.
        app.waitFor("the card again") { app.findText("Size: 42") == null && app.shown<View>(R.id.tvShowFeedback) != null }
        // On the card, a photo of the reviews' strip opens the photos; a review of its row opens the reviews.
        view<RecyclerView>(R.id.rvFeedbackPhotos).getChildAt(0).performClick()
        // The photos open as a dialog, so any dialog counts.
        app.waitFor("the card's review photo opened") { app.dialogView() != null }
        app.shownViews(app.dialogView()!!).first { it is android.widget.ImageView }.performClick()
        app.waitFor("the photo closed") { app.dialogView() == null }
        view<RecyclerView>(R.id.rvFeedback).getChildAt(0).performClick()
        // The reviews count as shown again once a list with FeedbackAdapter is visible.
        app.waitFor("the reviews again") { app.shownViews().any { (it as? RecyclerView)?.adapter is app.feedback.adapter.FeedbackAdapter } }
    }

    @Test
    fun favouritesToggleListUndoAndCart() = onDressCard {
        val heart = view<View>(R.id.btnFavorite)
        // The heart stays disabled for a while after the card opens, so clicking too early would
        // do nothing.
        app.waitFor("heart enabled") { heart.isEnabled }
        heart.performClick()
        // isSelected is the heart's liked state.
        app.waitFor("liked") { heart.isSelected }
        app.tapTab(R.id.tab_favorites)
        app.waitForText("Linea Summer dress")
        // ivFavorite on the list row removes the product, leaving the empty text until Undo puts
        // it back.
        app.shown<View>(R.id.ivFavorite)!!.performClick()
        app.waitForText("Nothing here yet")
        app.tapText("Undo")
        app.waitForText("Linea Summer dress")
        // No size has been chosen, so the row's cart button opens the size chooser.
        app.shown<View>(R.id.btnCart)!!.performClick()
        app.waitFor("size chooser") { app.shown<View>(R.id.buttonMoveTo) != null }
        app.tapInDialog("L")
        app.shown<View>(R.id.buttonMoveTo)!!.performClick()
        // The app starts with an empty cart, so L is the only line.
        app.waitFor("size L in the cart") { cartSizes() == listOf(551003) }
        // The product opens from the favourites tab, and back returns to the list.
        app.tapText("Linea Summer dress")
        // The card loads the liked product itself: its article number and characteristics.
        app.waitFor("the dress's own card in the favourites tab") { app.findText("10012345") != null && app.findText("Characteristics") != null }
        app.pressBack()
        // "Size table" belongs only to the card, so its absence along with the row's heart means
        // the list is back.
        app.waitFor("favourites again") { app.findText("Size table") == null && app.shown<View>(R.id.ivFavorite) != null }
    }

    @Test
    fun recentlyViewedListsNewestFirst() = onDressCard {
        // Opening the jeans after the dress makes the jeans the newest entry.
        openCard(10030001, "Denimo Straight jeans")
        // The jeans got cheaper on the server: the list refreshes the products' details when it opens.
        app.server.area(stubserver.ProductCardArea::class.java).setPrices(10030001, 519900, 349900)
        app.tapTab(R.id.tab_profile)
        app.tapText("Recently viewed")
        // The wait passes only once the jeans show the new price set above, 3499 драм, which means
        // the details were fetched again.
        app.waitFor("jeans at the new price") { texts().containsAll(listOf("3499 драм", "Denimo Straight jeans", "Linea Summer dress")) }
        val texts = texts()
        // Newest first: the jeans, opened last, come before the dress.
        assertTrue(texts.toString(), texts.indexOf("Denimo Straight jeans") < texts.indexOf("Linea Summer dress"))
        app.tapText("Linea Summer dress")
        app.waitFor("the dress's card") { app.findText("Size table") != null }
        app.pressBack()
        // The wait checks both that the card is gone and that the list is shown again.
        app.waitFor("recently viewed again") { app.findText("Size table") == null && app.findText("Denimo Straight jeans") != null }
    }

    @Test
    fun unknownProductShowsError() {
        // No onDressCard here: the card never loads, so the test starts the app itself.
        app = AppDriver.start(country = "AM")
        // An article the stub server has no card for.
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/catalog?card=10099999")))
        app.waitFor("error view") { app.shownViews().any { it.id == R.id.errorContainer } }
        // The error view replaces the card, so there is no add-to-cart button to use.
        assertFalse("no card to buy from", app.shownViews().any { it.id == R.id.btnAddToCart })
        assertTrue(texts().toString(), texts().containsAll(listOf("Could not load the product", "Retry")))
    }
}
