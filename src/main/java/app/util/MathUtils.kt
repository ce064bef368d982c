package app.util

/** Java face of the clamping helpers in AppUtilsKt. */
object MathUtils {
    /** Limits the value to 0..1. */
    @JvmStatic
    fun clampUnit(value: Float): Float = clampToUnit(value)
}
