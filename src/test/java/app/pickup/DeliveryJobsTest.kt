/*
 * Drives the delivery picker under Robolectric against the stub server. The shop tab's delivery
 * header opens PickUpPointsFragment, whose map is moved by simulated camera gestures and placemark
 * taps. The chosen pick-up point or courier address is then checked in the header and in the
 * per-country file kept in the session store directory. openPicker must run before map(), which
 * asserts that a visible picker exists. Recorded stub requests show what the picker asked for.
 */
package app.pickup

import android.widget.EditText
import com.melrovio.il.App
import com.melrovio.il.R
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.PlacemarkMapObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppDriver
import kotlin.math.abs

/** The delivery jobs: the delivery picker (pick-up points on the map, courier address, address search), from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DeliveryJobsTest {

    private lateinit var app: AppDriver

    @After
    fun stop() {
        if (::app.isInitialized) app.stop()
    }

    /**
     * Only a visible picker counts. Null is how the tests see that Deliver here closed it.
     */
    private fun pickerOrNull(): PickUpPointsFragment? =
        app.activity.supportFragmentManager.fragments.filterIsInstance<PickUpPointsFragment>().firstOrNull { it.isVisible }

    private fun map() = pickerOrNull()!!.binding.mapView.map

    /**
     * Hidden placemarks are skipped, so a zoom that splits a cluster shows up as a larger count.
     */
    private fun shownPlacemarks(): List<PlacemarkMapObject> = map().mapObjects.placemarks.filter { it.isVisible }

    /**
     * Coordinates are matched within 1e-6 degrees so that floating-point rounding does not hide a
     * point.
     */
    private fun at(placemark: PlacemarkMapObject, lat: Double, lon: Double) =
        abs(placemark.geometry.latitude - lat) < 1e-6 && abs(placemark.geometry.longitude - lon) < 1e-6

    /** A user's drag or pinch: the camera moves under the gesture, then it ends. */
    private fun gesture(lat: Double, lon: Double, zoom: Float) {
        // Tilt and azimuth are both 0; only the centre and the zoom change.
        val position = CameraPosition(Point(lat, lon), zoom, 0f, 0f)
        map().simulateCameraMove(position, CameraUpdateReason.GESTURES, false)
        // The move is sent twice, first as unfinished and then as finished, just as a gesture
        // reports its moves and then its end.
        map().simulateCameraMove(position, CameraUpdateReason.GESTURES, true)
        app.settle(300)
    }

    /** Taps the shop tab's delivery header (it shows "Where to deliver?" or the chosen delivery). */
    private fun openPicker() {
        app.waitFor("the delivery header") { app.shown<android.view.View>(R.id.deliveryContainer) != null }
        app.shown<android.view.View>(R.id.deliveryContainer)!!.performClick()
        app.waitFor("pick-up points on the map") { pickerOrNull() != null && shownPlacemarks().isNotEmpty() }
    }

    private fun storedDelivery(country: String): String {
        // One file per country code, so AM and BY each keep their own. An empty string means
        // nothing has been saved.
        val file = App.appComponent.sessionStore.getDir().resolve("${country}_user_position.txt")
        return if (file.exists()) file.readText() else ""
    }

    private fun type(text: String) {
        app.shown<EditText>(R.id.etSearch)!!.setText(text)
        // The 800 ms settle gives the search time to run and show its results.
        app.settle(800)
    }

    @Test
    fun pickUpPointChosenOnTheMapIsTheDeliveryAddress() {
        app = AppDriver.start(country = "AM")
        openPicker()
        // The picker opens on the capital at zoom 7, where Yerevan's three points are one cluster.
        assertEquals(7f, map().cameraPosition.zoom)
        val cluster = shownPlacemarks().single()
        // The single placemark is at none of the three points' latitudes, which shows it is a
        // cluster.
        assertTrue("a cluster, not a point", listOf(40.175147, 40.176047, 40.171247).none { abs(cluster.geometry.latitude - it) < 1e-6 })
        // Zoom 16 centred on one point splits the cluster into three placemarks.
        gesture(40.175147, 44.510808, 16f)
        app.waitFor("the points one by one") { shownPlacemarks().size == 3 }
        val abovyan = shownPlacemarks().single { at(it, 40.175147, 44.510808) }
        abovyan.tap(abovyan.geometry)
        app.waitForText("Opening hours: 09:00-21:00")
        app.waitForText("Yerevan, Abovyan, 10")
        // The details sheet shows the point above the map, not below the screen's edge.
        val address = app.shown<android.widget.TextView>(R.id.pickUpAddress)!!
        val seen = android.graphics.Rect()
        // getGlobalVisibleRect returns false when the view is fully clipped. The bottom check
        // keeps the view within the screen's height.
        assertTrue("$seen", address.getGlobalVisibleRect(seen) && seen.height() > 0 && seen.bottom <= app.root.height)
        // The details request posts the tapped point's id as a JSON array.
        assertEquals("[10016]", app.server.requests("/api/v1/pvz").last { it.method == "POST" }.body)
        app.tapText("Deliver here")
        app.waitFor("the header with the point") { pickerOrNull() == null && app.findText("Yerevan, Abovyan, 10") != null }
        assertTrue(storedDelivery("AM"), storedDelivery("AM").contains("10016"))
    }

    @Test
    fun courierAddressAtTheMapCentreIsTheDeliveryAddress() {
        app = AppDriver.start(country = "AM")
        openPicker()
        app.tapText("Courier")
        app.waitForText("Move the map to choose the address")
        // Courier mode opens zoomed in to 15, nearer than the picker's 7.
        assertEquals(15f, map().cameraPosition.zoom)
        gesture(40.174047, 44.509308, 17f)
        app.waitForText("Abovyan", exact = false)
        val office = app.server.requests("/api/v1/pvz-by-delivery-point").single()
        // The request path carries the map centre's latitude, which is checked only to its first
        // digits.
        assertTrue(office.path, office.path.startsWith("/api/v1/pvz-by-delivery-point/40.17"))
        val address = app.findText("Abovyan", exact = false)!!.text.toString()
        app.tapText("Deliver here")
        app.waitFor("the header with the address") { pickerOrNull() == null && app.findText(address) != null }
        assertTrue(storedDelivery("AM"), storedDelivery("AM").contains("Courier"))
        assertTrue(storedDelivery("AM"), storedDelivery("AM").contains("10016"))
    }

    @Test
    fun addressSearchFindsPointsAndCourierAddresses() {
        app = AppDriver.start(country = "AM")
        openPicker()
        app.shown<android.view.View>(R.id.searchButton)!!.performClick()
        app.waitForText("Find a pick-up point")
        type("mashtot")
        app.waitForText("Yerevan, Mashtots Avenue, 17")
        // A trailing space adds no word that every point would match.
        type("mashtot ")
        app.waitForText("Yerevan, Mashtots Avenue, 17")
        assertNull(app.findText("Yerevan, Abovyan, 10"))
        type("")
        app.waitFor("the empty list") { app.findText("Yerevan, Mashtots Avenue, 17") == null }
        type("mashtot")
        app.shown<android.view.View>(R.id.btnClear)!!.performClick()
        app.waitFor("the cleared field") { app.shown<EditText>(R.id.etSearch)!!.text.isEmpty() && app.findText("Yerevan, Mashtots Avenue, 17") == null }
        type("tumanyan")
        app.tapText("Yerevan, Tumanyan, 24")
        app.waitForText("Opening hours: 09:00-21:00")
        app.waitForText("Yerevan, Tumanyan, 24")

        app.tapText("Courier")
        app.shown<android.view.View>(R.id.searchButton)!!.performClick()
        app.waitForText("Find a delivery address")
        type("Tumanyan 7")
        // The geocoder request must carry the typed text and ask for a house.
        assertTrue(app.server.requests("/1.x/").any { it.param("geocode")?.contains("Tumanyan 7") == true && it.param("kind") == "house" })
        app.tapText("Tumanyan, дом 7", exact = false)
        app.waitFor("the courier address") { app.findText("Find a delivery address") == null && app.findText("Tumanyan, дом 7", exact = false) != null }
    }

    @Test
    fun deliveryIsKeptPerCountryAcrossRestarts() {
        app = AppDriver.start(country = "AM")
        openPicker()
        gesture(40.176047, 44.507008, 16f)
        app.waitFor("the points one by one") { shownPlacemarks().size == 3 }
        shownPlacemarks().single { at(it, 40.176047, 44.507008) }.let { it.tap(it.geometry) }
        app.waitForText("Opening hours: 09:00-21:00")
        app.tapText("Deliver here")
        app.waitFor("the header with the point") { pickerOrNull() == null && app.findText("Yerevan, Mashtots Avenue, 17") != null }
        app.stop()

        // Another country has its own delivery, none chosen yet: neither the header nor the picker shows Armenia's.
        app = AppDriver.start(country = "BY")
        app.waitForText("Where to deliver?")
        openPicker()
        // The settle gives the picker time to show any stored point before the check that none is
        // shown.
        app.settle(1_000)
        assertNull(app.findText("Yerevan, Mashtots Avenue, 17"))
        app.pressBack()
        app.waitForText("Where to deliver?")
        app.stop()

        // Back in AM, the stored point shows in the header again and opens preselected in the
        // picker.
        app = AppDriver.start(country = "AM")
        app.waitForText("Yerevan, Mashtots Avenue, 17")
        openPicker()
        app.waitForText("Opening hours: 09:00-21:00")
        app.findText("Yerevan, Mashtots Avenue, 17")!!
    }

    @Test
    fun courierMapCentreWithoutAnAddressSaysSoAndSavesNothing() {
        app = AppDriver.start(country = "AM")
        openPicker()
        app.tapText("Courier")
        app.waitForText("Move the map to choose the address")
        // Outside the city: the geocoder knows no address there.
        gesture(40.5, 44.9, 17f)
        app.waitForText("Address not found")
        assertTrue(app.server.requests("/api/v1/pvz-by-delivery-point").isEmpty())
        // Comparing with true also passes when the button is not shown at all.
        assertTrue("nothing to deliver to", app.shown<android.view.View>(R.id.deliverHereButton)?.isEnabled != true)
        // In Gyumri, far from every courier office: the address is found, outside every delivery zone.
        gesture(40.7894, 43.8475, 17f)
        val message = app.waitForText("We do not deliver to this address yet")
        // The message must end within the root's height, not below the screen.
        app.waitFor("the message inside the screen") { android.graphics.Rect().let { message.getGlobalVisibleRect(it) && it.bottom <= app.root.height } }
        // Back over a street, the address is found again.
        gesture(40.174047, 44.509308, 19f)
        app.waitForText("Abovyan", exact = false)
        // storedDelivery returns an empty string for a missing file, so none of the three moves
        // saved a delivery.
        assertEquals("", storedDelivery("AM"))
    }
}
