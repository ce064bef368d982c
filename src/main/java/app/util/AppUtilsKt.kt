/*
 * Groups top-level helpers: formatting prices and numbers, country-based validation that shows or
 * clears a text input layout's error, store and clipboard intents, image pager setup, argument and
 * range checks, clamping, theme-aware resource lookup, JSON path building and Room coroutine
 * dispatchers. The price helpers all divide an integer by 100 through toBigDecimalPrice. Both
 * validation helpers hand their result to applyValidationResult. The functions keep no shared
 * state except the dispatchers, which each database keeps in its own backing field map.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.PluralsRes
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.checkout.Country
import app.checkout.Currency
import androidx.room.RoomDatabase
import androidx.core.content.res.ResourcesCompat
import app.util2.ValidationResult
import app.util2.setInitialPage
import com.google.android.material.textfield.TextInputLayout
import com.melrovio.il.R
import com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator
import common.CountryValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import pager.ImagePagerAdapter
import java.io.IOException
import java.math.BigDecimal
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.Locale
import java.math.RoundingMode

/**
 * Division by 100 always ends, so it is exact and keeps only the scale it needs: 1999 gives 19.99,
 * 1050 gives 10.5 and 1000 gives 10.
 */
val Int.toBigDecimalPrice: BigDecimal get() = BigDecimal(this).divide(BigDecimal(100))

/**
 * The amount is not padded to two decimals, so 1050 in a currency whose symbol comes first prints
 * as the symbol followed by 10.5.
 */
fun formatPrice(cost: Int, currency: Currency): String {

    val sign = currency.symbol
    val value: BigDecimal = cost.toBigDecimalPrice

    // When the symbol follows the amount, a narrow no-break space (U+202F) keeps the two on one
    // line.
    return if (currency.symbolBeforeNumber)
        "$sign$value"
    else
        "$value" + "\u202F" + "$sign"
}

fun formatPriceOrZero(
    cost: Int,
    zeroCostText: String,
    currency: Currency
): String {
    // Only an exact zero uses the given text; negative costs still go through formatPrice.
    return if (cost == 0)
        zeroCostText
    else formatPrice(cost, currency)
}

/**
 * The quantity picks the plural form and the placeholder fills the format argument, so the count
 * used for grammar can differ from the number shown.
 */
fun Context.getQuantityString2(
    @PluralsRes stringId: Int,
    quantity: Int,
    placeholder: Int
): String = resources.getQuantityString(
    stringId,
    quantity,
    placeholder
)

/**
 * The pattern groups digits in threes, and each comma is then swapped for a narrow no-break space:
 * 1234567 gives 1 234 567.
 */
fun Int.formatThousands() = DecimalFormat("###,###,###").format(this).replace(",", "\u202F")

/**
 * Deliberately empty, so the throwable is discarded.
 */
fun Throwable.suppress() {}

/** The same, called with the throwable as its argument. */
@JvmName("suppressThrowable")
fun suppress(throwable: Throwable) = throwable.suppress()

/**
 * Any IOException counts, and that includes both socket failures listed here.
 */
fun Throwable.isNetworkError() =
    this is IOException ||
        this is ConnectException ||
        this is UnknownHostException

/**
 * Char.isDigit accepts Unicode digits, not just ASCII ones: "a1-b2" gives "12".
 */
fun String.digitsOnly() = filter { it.isDigit() }

/**
 * Reads the edit text's current value, has CountryValidator judge it for the country, shows the
 * result on the layout and returns it.
 */
fun TextInputLayout.validateLayout(country: Country): ValidationResult {
    val value = editText?.text.toString()
    val result = CountryValidator.validate(context, value, country)
    applyValidationResult(result)
    return result
}

fun TextInputLayout.validateLayoutStrict(country: Country): ValidationResult {
    val value = editText?.text.toString()
    val result = CountryValidator.validateStrict(context, value, country)
    applyValidationResult(result)
    return result
}

/**
 * Valid clears the error on both the layout and its edit text. Invalid shows the result's message.
 * The error stays enabled exactly when the result is Invalid.
 */
fun TextInputLayout.applyValidationResult(result: ValidationResult) {
    when (result) {
        is ValidationResult.Valid -> {
            isErrorEnabled = false
            editText?.error = null
            error = null
        }
        is ValidationResult.Invalid -> {
            isErrorEnabled = true
            error = result.errorMessage
        }
    }
    isErrorEnabled = result is ValidationResult.Invalid
}

fun openStoreListing(context: Context) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=com.melrovio.il")
    )
    // The new-task flag lets a context that is not an activity start the intent.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Any exception from startActivity, such as no app handling the link, is ignored.
    try {
        context.startActivity(intent)
    } catch (e: Exception) { }
}

fun ImagePagerAdapter.setupImagePager(
    images: List<String>,
    pager: ViewPager2,
    indicator: ScrollingPagerIndicator
) {
    // The images must be set before realCount is read below.
    this.images = images
    notifyDataSetChanged()

    (indicator.parent as ViewGroup).visibility = if (realCount > 1) View.VISIBLE else View.GONE
    indicator.setDotCount(images.size)
    indicator.setCurrentPosition(0)

    pager.setInitialPage(0)
}

/**
 * end - 1 would overflow at Int.MIN_VALUE, so that case returns an empty range instead.
 * untilRange(2, 5) gives 2..4.
 */
fun untilRange(start: Int, end: Int): IntRange = if (end <= Int.MIN_VALUE) IntRange.EMPTY else start..end - 1

/**
 * Counts down and includes end: (5, 2) gives 5, 4, 3, 2. When start is below end, the progression
 * is empty.
 */
fun downToRange(start: Int, end: Int): IntProgression = IntProgression.fromClosedRange(start, end, -1)

/** Returns a progression over the same bounds that keeps this progression's direction. */
fun IntProgression.withStep(step: Int): IntProgression {
    // Throws for zero or a negative step. The sign comes from the receiver, so (10 downTo
    // 1).withStep(3) gives 10, 7, 4, 1.
    checkStepIsPositive(step > 0, step)
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}

fun checkRangeIndexes(toIndex: Int, size: Int) {
    // A toIndex equal to size passes, since it is an exclusive end. Lower bounds are not checked.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Both bounds are inclusive. Locale.US keeps the digits in the message ASCII. The value is
 * returned so the call can wrap an expression.
 */
fun checkArgumentInRange(value: Long, lower: Long, upper: Long, valueName: String?): Long {
    if (value < lower) {
        throw IllegalArgumentException(
            String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", valueName, lower, upper)
        )
    }
    if (value > upper) {
        throw IllegalArgumentException(
            String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", valueName, lower, upper)
        )
    }
    return value
}

fun checkArgumentNonnegative(value: Int, errorMessage: String?): Int {
    // Zero passes. Only negatives throw, with the given message.
    if (value < 0) {
        throw IllegalArgumentException(errorMessage)
    }
    return value
}

/**
 * No check that min is at most max. If min exceeds max, any value below min returns min. A NaN
 * value fails both comparisons and comes back unchanged.
 */
fun clamp(value: Float, min: Float, max: Float): Float {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/** Limits the value to the range 0..1. */
fun clampToUnit(value: Float): Float {
    if (value < 0.0F) {
        return 0.0F
    }
    if (value > 1.0F) {
        return 1.0F
    }
    return value
}

fun coerceInRange(value: Long, minimumValue: Long, maximumValue: Long): Long {
    // Unlike clamp, an empty range throws before any value is compared.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * Integer division truncates, so 1999 ms gives 1.
 */
fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

fun Context.getColorCompat(colorRes: Int): Int {
    val theme = theme
    // From API 23 the colour is resolved against this context's theme. Older versions use the
    // themeless Resources call.
    return if (Build.VERSION.SDK_INT >= 23) {
        ResourcesCompat.getColor(resources, colorRes, theme)
    } else {
        resources.getColor(colorRes)
    }
}

/**
 * Returns null when the resource cannot supply a drawable.
 */
fun Context.getDrawableCompat(drawableRes: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, drawableRes, theme)

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces the current primary clip with a plain-text clip labelled "app".
    clipboard.setPrimaryClip(ClipData.newPlainText("app", text))
}

/**
 * All bits of source must be set on the event: source 0b0110 matches an event source of 0b0111 but
 * not 0b0100.
 */
fun isFromSource(event: MotionEvent, source: Int): Boolean = (event.source and source) == source

/** Builds a JSON path: array entries as [index], object members as .name. */
fun buildJsonPath(stackSize: Int, stack: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
    val builder = StringBuilder()
    builder.append('$')
    // Reads only the first stackSize entries. Codes 1 and 2 add [index], and 3 to 5 add a dot and
    // any non-null name. For example, codes [1, 3] with indices [2, 0] and names [null, "id"] give
    // $[2].id. Any other code adds nothing.
    for (i in 0 until stackSize) {
        when (stack[i]) {
            1, 2 -> {
                builder.append('[')
                builder.append(pathIndices[i])
                builder.append(']')
            }
            3, 4, 5 -> {
                builder.append('.')
                if (pathNames[i] != null) {
                    builder.append(pathNames[i])
                }
            }
        }
    }
    return builder.toString()
}

/** Sets the [LifecycleOwner] associated with this View. */
fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    // Stores the owner as a view tag under a fixed id, so passing null clears it.
    setTag(R.id.view_tree_lifecycle_owner, owner)
}

// The dispatchers are cached in the database's backing field map, so each database keeps one of each.
val RoomDatabase.queryDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("QueryDispatcher") {
        // getOrPut runs this only on first access, and later reads reuse the stored dispatcher.
        queryExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

/**
 * Uses its own key, so the transaction executor's dispatcher is cached apart from the query
 * dispatcher.
 */
val RoomDatabase.transactionDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("TransactionDispatcher") {
        transactionExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher


/** Same grouping as [formatThousands]: 1234567 gives 1 234 567. */
fun Int.separateNumber(): String = formatThousands()

/** Hundredths to a price with two decimals, e.g. 1000 gives 10.00 and 1999 gives 19.99. */
fun Int.roundPrice(): BigDecimal = toBigDecimalPrice.setScale(2, RoundingMode.HALF_UP)

/** The function form of [toBigDecimalPrice]: hundredths to the price, 12345 gives 123.45. */
fun Int.toBigDecimalPrice(): BigDecimal = toBigDecimalPrice

/** "Rate" in the rating prompt: opens the app's page in the store, where it is rated. */
fun reloadApp(context: Context) {
    // Uses the package name of the given context, so the link always points to the running app.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: Exception) { }
}
