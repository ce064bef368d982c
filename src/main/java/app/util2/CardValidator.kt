package app.util2

import java.util.Calendar

/** Checks of a new card's number, expiry and security code. */
object CardValidator {

    /** 13 to 19 digits (spaces allowed) that pass the Luhn check. */
    @JvmStatic
    fun isCardNumberValid(cardNumber: String): Boolean {
        val digits = cardNumber.filter { it != ' ' }
        if (digits.length !in 13..19 || !digits.all { it.isDigit() }) return false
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

    /** Month 1 to 12 and a two-digit year; the card is good through the end of that month. */
    @JvmStatic
    fun isExpiryValid(month: String, year: String): Boolean {
        val m = month.trim().toIntOrNull() ?: return false
        val y = year.trim().toIntOrNull() ?: return false
        if (m !in 1..12 || year.trim().length != 2) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR) % 100
        val currentMonth = now.get(Calendar.MONTH) + 1
        return y > currentYear || (y == currentYear && m >= currentMonth)
    }

    /** Three digits. */
    @JvmStatic
    fun isCvcValid(cvc: String): Boolean = cvc.length == 3 && cvc.all { it.isDigit() }
}

fun isValidCardNumber(cardNumber: String): Boolean = CardValidator.isCardNumberValid(cardNumber)

fun isValidCardDate(month: String, year: String): Boolean = CardValidator.isExpiryValid(month, year)
