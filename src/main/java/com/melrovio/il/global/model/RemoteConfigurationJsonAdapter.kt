/*
 * Moves RemoteConfiguration between JSON and Kotlin objects. The constructor fetches one Moshi
 * adapter per field type, and toJson writes all eight keys through them in a fixed order. fromJson
 * reads keys in any order into nullable locals and skips names it does not know. After the object
 * closes, it applies each property's required, optional or default rule when it calls the
 * constructor. delivery, catalog_params and urls are required, and a JSON null for them or for
 * payment_types fails at once.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.screens.cart.model.DeliveryConditions

class RemoteConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfiguration>() {
    /**
     * The order here fixes the indexes 0 to 7 that selectName returns, so inserting a key means
     * renumbering every later when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery", "catalog_params",
            "custom_fee", "payment_types", "show_catalog_delivery_dates", "default_client_info",
            "basic_catalog_params", "urls")
    /**
     * The list adapter is built from a parameterized type, so each element goes through the
     * DeliveryConditions adapter that Moshi resolves.
     */
    private val deliveryAdapter: JsonAdapter<List<DeliveryConditions>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryConditions::class.java),
                emptySet(), "delivery")
    private val catalogParamsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "catalogParams")
    private val customFeeAdapter: JsonAdapter<CustomFee> = moshi.adapter(CustomFee::class.java,
        emptySet(), "customFee")
    private val paymentTypesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                emptySet(), "paymentTypes")
    /**
     * Requested as the boxed java.lang.Boolean type, matching the nullable showCatalogDeliveryDays
     * property.
     */
    private val showCatalogDeliveryDaysAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showCatalogDeliveryDays")
    /**
     * This String adapter also serves basic_catalog_params in both toJson and fromJson.
     */
    private val defaultClientInfoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "defaultClientInfo")
    private val urlsAdapter: JsonAdapter<Urls> = moshi.adapter(Urls::class.java, emptySet(), "urls")

    override fun toJson(writer: JsonWriter, value: RemoteConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)
        writer.name("catalog_params")
        catalogParamsAdapter.toJson(writer, value.catalogParams)
        writer.name("custom_fee")
        // A null customFee, flag or client info string is passed on to its adapter; whether the
        // key then appears with null depends on the writer's serializeNulls setting.
        customFeeAdapter.toJson(writer, value.customFee)
        writer.name("payment_types")
        paymentTypesAdapter.toJson(writer, value.paymentTypes)
        writer.name("show_catalog_delivery_dates")
        showCatalogDeliveryDaysAdapter.toJson(writer, value.showCatalogDeliveryDays)
        writer.name("default_client_info")
        defaultClientInfoAdapter.toJson(writer, value.defaultClientInfo)
        writer.name("basic_catalog_params")
        defaultClientInfoAdapter.toJson(writer, value.basicCatalogParams)
        writer.name("urls")
        urlsAdapter.toJson(writer, value.urls)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RemoteConfiguration {
        var delivery: List<DeliveryConditions>? = null
        var catalogParams: String? = null
        var customFee: CustomFee? = null
        var paymentTypes: List<String>? = null
        var showCatalogDeliveryDays: Boolean? = null
        var defaultClientInfo: String? = null
        var basicCatalogParams: String? = null
        var urls: Urls? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    delivery = deliveryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery",
                            "delivery", reader)
                }
                1 -> {
                    catalogParams = catalogParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalogParams",
                            "catalog_params", reader)
                }
                2 -> {
                    // No null check is made here, so a JSON null or an absent custom_fee both
                    // leave customFee null; branches 4 to 6 work the same way.
                    customFee = customFeeAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit null for payment_types throws here, while a missing key falls
                    // back to emptyList() below, so leaving the key out is accepted but null is
                    // not.
                    paymentTypes = paymentTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentTypes",
                            "payment_types", reader)
                }
                4 -> {
                    showCatalogDeliveryDays = showCatalogDeliveryDaysAdapter.fromJson(reader)
                }
                5 -> {
                    defaultClientInfo = defaultClientInfoAdapter.fromJson(reader)
                }
                6 -> {
                    basicCatalogParams = defaultClientInfoAdapter.fromJson(reader)
                }
                7 -> {
                    urls = urlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls", "urls",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader on the next key, so
                    // unknown fields in the payload are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Defaults are applied only at this point: JSON holding just delivery, catalog_params and
        // urls yields a null customFee, a null flag, null client info strings and an empty
        // paymentTypes list.
        return RemoteConfiguration(
            delivery = delivery ?: throw Util.missingProperty("delivery", "delivery", reader),
            catalogParams = catalogParams ?: throw Util.missingProperty("catalogParams",
                "catalog_params", reader),
            customFee = customFee,
            paymentTypes = paymentTypes ?: emptyList(),
            showCatalogDeliveryDays = showCatalogDeliveryDays,
            defaultClientInfo = defaultClientInfo,
            basicCatalogParams = basicCatalogParams,
            urls = urls ?: throw Util.missingProperty("urls", "urls", reader)
        )
    }

    /**
     * Returns a fixed label naming RemoteConfiguration.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteConfiguration").append(')') }
}
