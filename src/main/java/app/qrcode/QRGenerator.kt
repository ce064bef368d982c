/*
 * Builds the user's daily QR code: a three-digit value derived from the current date and the
 * stored customer id, plus a black-and-white bitmap that encodes "id_value". generate computes the
 * value. generateQR then encodes the string with the qrcodegen library and paints the bitmap pixel
 * by pixel on the default dispatcher.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import app.storage.LocalStorage
import app.util2.DispatcherHolder as DispatcherProvider
import io.nayuki.qrcodegen.QrSegment
import java.nio.charset.StandardCharsets
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.withContext

class QRGenerator(
    private val localStorage: LocalStorage,
    private val dispatchersProvider: DispatcherProvider
) {
    suspend fun generate(quality: QrCodeSize): QrCode {
        // Throws if no user data is stored. The id goes into both the hashed string and the
        // encoded text.
        val id = localStorage.getUserData()!!.customerId
        val currentDate = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
        // Day and month are zero-padded to two digits and the year is appended, so day 5 of month
        // 3 gives "0503" followed by the year. The value therefore changes when the date in this
        // zone changes.
        val dateString = currentDate.run {
            dayOfMonth.toString().let {
                if (it.length > 1) it else "0$it"
            } +
                monthValue.toString().let { if (it.length > 1) it else "0$it" } +
                "$year"
        }
        val st2 = "${dateString}_$id"
        var hash: Int = 0
        for (ch in st2) {
            // Rolling hash over every character. Int arithmetic wraps on overflow, so hash may end
            // up negative.
            hash = ch.code + (hash shl 6) + (hash shl 16) - hash
        }
        // toUInt reads a negative hash as a large unsigned value, and rem keeps 0 to 999. For
        // example, 7 is padded to "007".
        val hashPrefix = (hash.toUInt().rem(1000U)).toString().let {
            var tmp = it
            while (tmp.length != 3) {
                tmp = "0$tmp"
            }
            tmp
        }
        val finalCode = "${id}_${hashPrefix}"
        return QrCode(hashPrefix, generateQR(finalCode, quality))
    }

    suspend fun generateQR(code: String, quality: QrCodeSize): Bitmap = withContext(dispatchersProvider.defaultDispatcher) {
        // Pixels per QR module on each side.
        val imageSize = when (quality) {
            QrCodeSize.SMALL -> 4
            QrCodeSize.FULL -> 8
        }
        // The library picks the segment mode, the smallest version from 1 to 40 and the mask. It
        // raises error correction above MEDIUM when the data still fits.
        val qr = io.nayuki.qrcodegen.QrCode.encodeSegments(QrSegment.makeSegments(code), io.nayuki.qrcodegen.QrCode.Ecc.MEDIUM, 1, 40, -1, true)
        // Bitmap side in pixels. For example, a version-1 symbol of 21 modules at FULL gives 168.
        val size = qr.size * imageSize
        val pixels = IntArray(size * size)
        // Row-major fill: i is the pixel row and j the column. Each is divided by imageSize to
        // find its module.
        for (i in 0 until size) {
            for (j in 0 until size) {
                val x = j / imageSize
                val y = i / imageSize
                pixels[i * size + j] = if (x < 0 || x >= qr.size || y < 0 || y >= qr.size) {
                    Color.WHITE
                } else {
                    if (qr.getModule(x, y)) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                }
            }
        }
        // RGB_565 has no alpha channel. setPixels copies the whole array with a stride of size.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        bitmap
    }
}
