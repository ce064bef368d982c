package app.util

/** Java face of the clamping helpers in AppUtilsKt. */
object MathUtils {
    /** Limits the value to 0..1. */
    @JvmStatic
    fun clampUnit(value: Float): Float = if (value < 0.0F) 0.0F else if (value > 1.0F) 1.0F else value
}
