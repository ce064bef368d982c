package app.blur

import android.graphics.Bitmap
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

/**
 * Blurs an image beyond recognition (the cover of an adult product until the age is confirmed):
 * the image is scaled down by [sampling] and then box-blurred with [radius] in both directions;
 * the view scales the small result back up. Pure Kotlin, so it needs no RenderScript.
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = 4,
    private val sampling: Int = 8,
) : Transformation {

    override fun key(): String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        val width = (input.width / sampling).coerceAtLeast(1)
        val height = (input.height / sampling).coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(input, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        val blurred = blurVertical(blurHorizontal(pixels, width, height), width, height)
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(blurred, 0, width, 0, 0, width, height)
        return output
    }

    private fun blurHorizontal(src: IntArray, width: Int, height: Int): IntArray {
        val out = IntArray(src.size)
        for (y in 0 until height) {
            for (x in 0 until width) {
                out[y * width + x] = average(src, (x - radius).coerceAtLeast(0), (x + radius).coerceAtMost(width - 1), 1, y * width)
            }
        }
        return out
    }

    private fun blurVertical(src: IntArray, width: Int, height: Int): IntArray {
        val out = IntArray(src.size)
        for (x in 0 until width) {
            for (y in 0 until height) {
                out[y * width + x] = average(src, (y - radius).coerceAtLeast(0), (y + radius).coerceAtMost(height - 1), width, x)
            }
        }
        return out
    }

    /** The mean colour of the pixels [offset] + i * [step] for i from [from] to [to]. */
    private fun average(src: IntArray, from: Int, to: Int, step: Int, offset: Int): Int {
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        for (i in from..to) {
            val c = src[offset + i * step]
            a += c ushr 24
            r += (c shr 16) and 0xFF
            g += (c shr 8) and 0xFF
            b += c and 0xFF
        }
        val n = to - from + 1
        return ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = 31 * radius + sampling
}
