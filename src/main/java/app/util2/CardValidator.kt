package app.util2

import java.util.Calendar

/** Bank card checks for the card forms (checkout card payment, linking a card). */
object CardValidator {

    /** 13 to 19 digits (spaces and other separators are ignored) that pass the Luhn check. */
    @JvmStatic
    fun isCardNumberValid(cardNumber: String): Boolean {
        val digits = cardNumber.filter { it.isDigit() }
        if (digits.length !in 13..19) return false
        var sum = 0
        digits.reversed().forEachIndexed { index, c ->
            var d = c - '0'
            if (index % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }

    /**
     * Month 01..12 and a two-digit year; the card is valid through the last day of that month, so
     * a date in the current month still passes.
     */
    @JvmStatic
    fun isExpiryValid(month: String, year: String): Boolean {
        val m = month.toIntOrNull() ?: return false
        val y = year.toIntOrNull() ?: return false
        if (month.length != 2 || year.length != 2 || m !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR) % 100
        val currentMonth = now.get(Calendar.MONTH) + 1
        return y > currentYear || (y == currentYear && m >= currentMonth)
    }
}

fun isValidCardNumber(cardNumber: String): Boolean = CardValidator.isCardNumberValid(cardNumber)

fun isValidCardDate(month: String, year: String): Boolean = CardValidator.isExpiryValid(month, year)
