/*
 * Models a bank card as read from JSON, with a mask string that formatCardNumber splits into
 * spaced groups of four.
 */
package com.melrovio.il.screens.bankCards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BankCard(
    val cardId: String,
    val cardMask: String,
    val paymentSystem: String?,
    val issuer: String?,
    @param:Json(name = "default")
    @JvmField var isDefault: Boolean?,
) {
    /**
     * Each constant keeps a string that is exposed through getValue.
     */
    enum class CardBrand(private val value: String) {
        Mastercard("mastercard"),
        Maestro("maestro"),
        Visa("visa"),
        Mir("mir"),
        Unknown(""),
        ;

        fun getValue(): String = value
    }

    // Puts a space before every group of four characters of the mask.
    fun formatCardNumber(): String {
        // For the mask 1234567812345678 the result is " 1234 5678 1234 5678", with a leading
        // space, and an empty mask gives an empty string.
        var i = 0
        var formattedCardMask = ""
        for (j in cardMask.indices) {
            val character = cardMask[j]
            formattedCardMask += if (i % 4 == 0) {
                " $character"
            } else {
                "" + character
            }
            i++
        }
        return formattedCardMask
    }
}
