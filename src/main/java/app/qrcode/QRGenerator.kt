package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import app.storage.LocalStorage
import app.util2.DispatcherProvider
import f5.a_2
import f5.b_2
import f5.c_2
import f5.d_2
import java.nio.charset.StandardCharsets
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.withContext

class QRGenerator(
    private val localStorage: LocalStorage,
    private val dispatchersProvider: DispatcherProvider
) {
    suspend fun generate(quality: QrCodeSize): QrCode {
        val id = localStorage.getUserData().customerId
        val currentDate = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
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
            hash = ch.code + (hash shl 6) + (hash shl 16) - hash
        }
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

    suspend fun generateQR(code: String, quality: QrCodeSize): Bitmap = withContext(dispatchersProvider.Default) {
        val imageSize = when (quality) {
            QrCodeSize.SMALL -> 4
            QrCodeSize.FULL -> 8
        }
        var ecl = c_2.a_2.MEDIUM
        val segs = ArrayList<d_2>().apply {
            if (code != ""){
                add(run {
                    when {
                        d_2.d.matcher(code).matches() -> {
                            require(d_2.d.matcher(code).matches()) { "String contains non-numeric characters" }
                            val bb = a_2()
                            var accumData = 0
                            var accumCount = 0
                            for (c in code) {  // Accumulate digits in groups of 3
                                accumData = accumData * 10 + (c - '0')
                                accumCount++
                                if (accumCount == 3) {
                                    bb.b(accumData, 10)
                                    accumData = 0
                                    accumCount = 0
                                }
                            }
                            if (accumCount > 0) bb.b(accumData, accumCount * 3 + 1)  // 1 or 2 digits remaining
                            d_2(d_2.a_2.NUMERIC, code.length, bb)
                        }

                        d_2.e.matcher(code).matches() -> {
                            require(d_2.e.matcher(code).matches()) { "String contains unencodable characters in alphanumeric mode" }
                            val bb = a_2()
                            var i: Int = 0
                            while (i <= code.length - 2) {  // Process groups of 2
                                var temp: Int = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".indexOf(code[i]) * 45
                                temp += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".indexOf(code[i + 1])
                                bb.b(temp, 11)
                                i += 2
                            }
                            if (i < code.length)  // 1 character remaining
                                bb.b("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".indexOf(code[i]), 6)
                            d_2(d_2.a_2.ALPHANUMERIC, code.length, bb)
                        }

                        else -> {  // Byte mode
                            val data = code.toByteArray(StandardCharsets.UTF_8)
                            val bb = a_2()
                            for (b in data) bb.b(b.toInt() and 0xFF, 8)
                            d_2(d_2.a_2.BYTE, data.size, bb)
                        }
                    }
                })
            }


        }
        var version: Int
        var dataUsedBits: Int
        var minVersion = 1
        version = minVersion
        while (true) {
            val dataCapacityBits: Int = c_2.g(version, ecl) * 8  // Number of data bits available
            // Total bits of all segments, or -1 if a length does not fit its count field or the sum overflows
            dataUsedBits = run {
                var result = 0L
                for (seg in segs) {
                    val ccbits = seg.a.a(version)
                    if (seg.b >= 1 shl ccbits) return@run -1
                    result += 4L + ccbits + seg.c.f
                    if (result > Int.MAX_VALUE) return@run -1
                }
                result.toInt()
            }
            if (dataUsedBits != -1 && dataUsedBits <= dataCapacityBits)
                break  // This version number is found to be suitable
            if (version >= 40) {  // All versions in the range could not fit the given data
                val msg: String = if (dataUsedBits != -1)
                    "Data length = %d bits, Max capacity = %d bits".format(dataUsedBits, dataCapacityBits)
                else
                    "Segment too long"
                throw b_2(msg)
            }
            version++
        }


        for (newEcl in c_2.a_2.values()) {
            if (dataUsedBits <= c_2.g(version, newEcl) * 8)
                ecl = newEcl
        }
        val bb = a_2()
        for (seg in segs) {
            bb.b(seg.a.modeBits, 4)
            bb.b(seg.b, seg.a.a(version))
            val data = seg.c
            check(Int.MAX_VALUE - bb.f >= data.f) { "Maximum length reached" }
            for (i in 0 until data.f)
                bb.e.set(bb.f++, data.e.get(i))
        }

        // Add terminator and pad up to a byte if applicable
        val dataCapacityBits = c_2.g(version, ecl) * 8
        bb.b(0, minOf(4, dataCapacityBits - bb.f))
        bb.b(0, (8 - bb.f % 8) % 8)

        // Pad with alternating bytes until data capacity is reached
        run {
            var i = 0xEC
            while (bb.f < dataCapacityBits) {
                bb.b(i, 8)
                i = i xor 0xEC xor 0x11
            }
        }

        // Pack bits into bytes in big endian
        val dataCodewords = ByteArray(bb.f / 8)
        run {
            var i = 0
            while (i < bb.f) {
                dataCodewords[i ushr 3] = (dataCodewords[i ushr 3].toInt() or (
                    (if (bb.e.get(i)) 1 else 0) shl (7 - (i and 7))
                )).toByte()
                ++i
            }
        }
        val qr = c_2(version, ecl, dataCodewords)
        val size = qr.b * imageSize
        val pixels = IntArray(size * size)
        for (i in 0 until size) {
            for (j in 0 until size) {
                val x = j / imageSize
                val y = i / imageSize
                pixels[i * size + j] = if (x < 0 || x >= qr.b || y < 0 || y >= qr.b) {
                    Color.WHITE
                } else {
                    if (qr.d[y][x]) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                }
            }
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        bitmap
    }
}
