/*
 * Checks that a Currency written to a Parcel and read back through its CREATOR equals the
 * original.
 */
package app.checkout

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyTest {

    @Test
    fun currencyCrossesScreensThroughAParcel() {
        val parcel = Parcel.obtain()
        Currency("$", "USD", true).writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the first written value instead of past the end.
        parcel.setDataPosition(0)

        assertEquals(Currency("$", "USD", true), Currency.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
