/*
 * Describes one product for an analytics ecommerce payload that kotlinx.serialization writes and
 * reads, with price and tax carried as decimal strings through PriceSerializer. The init block
 * rejects out-of-range values when an instance is built. createSanitized clamps raw input into
 * those ranges first, so unchecked data can pass construction. equals, hashCode and toString each
 * cover all twelve fields.
 */
package ru.melrovio.analytics.ecommerce

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.math.BigDecimal
import kotlin.math.absoluteValue

@Serializable
class WBAnalytics2Product(
    val id: String,
    val name: String? = null,
    val category: List<String>? = null,
    val brand: String? = null,
    val variant: String? = null,
    @Serializable(PriceSerializer::class)
    val price: BigDecimal = BigDecimal.ZERO,
    val quantity: Int = 0,
    @Serializable(PriceSerializer::class)
    val tax: BigDecimal? = null,
    @SerialName("in_list_index")
    val inListIndex: Int = 0,
    @SerialName("list_id")
    val listId: String? = null,
    val affiliation: String? = null,
    val option: String? = null
) {

    /**
     * Each failed require throws IllegalArgumentException, so no instance exists with, say, an
     * empty id or a negative price; tax, category and the other fields are not checked.
     */
    init {
        require(id.length in 1..128)
        require(name == null || name.length <= 192)
        require(brand == null || brand.length <= 192)
        require(variant == null || variant.length <= 192)
        require(price >= BigDecimal.ZERO)
        require(quantity >= 0)
    }

    override fun toString(): String =
        "WBAnalytics2Product(id=$id, name=$name, category=$category, brand=$brand, variant=$variant, price=$price, quantity=$quantity, tax=$tax, in_list_index=$inListIndex, list_id=$listId, affiliation=$affiliation, option=$option)"

    /**
     * Encodes a BigDecimal as its toString text and parses it back with BigDecimal(String), so the
     * scale survives a round trip: "2.50" comes back as 2.50, not 2.5.
     */
    object PriceSerializer : KSerializer<BigDecimal> {

        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            serialName = "PriceSerializer",
            kind = PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): BigDecimal {
            return BigDecimal(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: BigDecimal) {
            encoder.encodeString(value.toString())
        }
    }
    companion object {
        // Truncates text values to the allowed lengths; an empty id becomes "0"
        fun createSanitized(
            id: String,
            name: String?,
            brand: String?,
            variant: String?,
            price: BigDecimal,
            quantity: Int,
            inListIndex: Int,
            listId: String?
        ): WBAnalytics2Product {
            // Besides truncation, negative price and quantity are flipped, so -3 becomes 3.
            // Category is always three empty strings, and tax, affiliation and option are always
            // null. listId and inListIndex pass through unchanged.
            return WBAnalytics2Product(
                if (id.isEmpty()) "0" else id.take(128),
                name?.let { it.take(192) },
                listOf("", "", ""),
                brand?.let { it.take(192) },
                variant?.let { it.take(192) },
                price.abs(),
                quantity.absoluteValue,
                null,
                inListIndex,
                listId,
                null,
                null
            )
        }
    }

    /**
     * BigDecimal equality includes scale, so products priced 1.0 and 1.00 are not equal.
     */
    override fun equals(other: Any?) = this === other || other is WBAnalytics2Product && id == other.id && name == other.name && category == other.category && brand == other.brand && variant == other.variant && price == other.price && quantity == other.quantity && tax == other.tax && inListIndex == other.inListIndex && listId == other.listId && affiliation == other.affiliation && option == other.option

    /**
     * Folds the fields in the same order as equals with multiplier 31, using 0 for null fields, so
     * objects that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (category?.hashCode() ?: 0)
        result = result * 31 + (brand?.hashCode() ?: 0)
        result = result * 31 + (variant?.hashCode() ?: 0)
        result = result * 31 + price.hashCode()
        result = result * 31 + quantity
        result = result * 31 + (tax?.hashCode() ?: 0)
        result = result * 31 + inListIndex
        result = result * 31 + (listId?.hashCode() ?: 0)
        result = result * 31 + (affiliation?.hashCode() ?: 0)
        result = result * 31 + (option?.hashCode() ?: 0)
        return result
    }

}
