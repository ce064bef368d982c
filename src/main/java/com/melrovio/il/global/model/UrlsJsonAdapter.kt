/*
 * Converts a six-field URL record to and from a JSON object for Moshi. Both directions share the
 * options table and one String adapter. Writing emits all six keys in a fixed order. Reading
 * collects values into local nullable slots in whatever key order they arrive, then checks that
 * every slot is filled before building the record, so a parsed record always holds all six
 * strings.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UrlsJsonAdapter(moshi: Moshi) : JsonAdapter<Urls>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson, so adding or
     * reordering a name here must be matched in the when branches.
     */
    private val options = JsonReader.Options.of("search_exactmatch", "search_suggestions", "catalog", "enrichment", "basket", "menu")
    /**
     * One String adapter serves all six properties; the last argument only labels the property in
     * error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "searchExactmatch")

    override fun toJson(writer: JsonWriter, value: Urls?) {
        // A null record is refused rather than written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("search_exactmatch")
        stringAdapter.toJson(writer, value.searchExactmatch)
        writer.name("search_suggestions")
        stringAdapter.toJson(writer, value.searchSuggestions)
        writer.name("catalog")
        stringAdapter.toJson(writer, value.catalog)
        writer.name("enrichment")
        stringAdapter.toJson(writer, value.enrichment)
        writer.name("basket")
        stringAdapter.toJson(writer, value.basket)
        writer.name("menu")
        stringAdapter.toJson(writer, value.menu)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Urls {
        var searchExactmatch: String? = null
        var searchSuggestions: String? = null
        var catalog: String? = null
        var enrichment: String? = null
        var basket: String? = null
        var menu: String? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so
        // {"menu":"a","menu":"b"} leaves menu as b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the six keys fails at once with a
                // JsonDataException that names both the Kotlin property and the JSON key.
                0 -> searchExactmatch = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchExactmatch", "search_exactmatch", reader)
                1 -> searchSuggestions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchSuggestions", "search_suggestions", reader)
                2 -> catalog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalog", "catalog", reader)
                3 -> enrichment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enrichment", "enrichment", reader)
                4 -> basket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basket", "basket", reader)
                5 -> menu = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menu", "menu", reader)
                -1 -> {
                    // An unknown key such as extra in {"catalog":"x","extra":1} makes selectName
                    // return -1; the name and its whole value, nested or not, are skipped so
                    // parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its slot null and fails here, checked in the listed
        // order, so only the first missing key is reported.
        searchExactmatch = searchExactmatch ?: throw Util.missingProperty("searchExactmatch", "search_exactmatch", reader)
        searchSuggestions = searchSuggestions ?: throw Util.missingProperty("searchSuggestions", "search_suggestions", reader)
        catalog = catalog ?: throw Util.missingProperty("catalog", "catalog", reader)
        enrichment = enrichment ?: throw Util.missingProperty("enrichment", "enrichment", reader)
        basket = basket ?: throw Util.missingProperty("basket", "basket", reader)
        menu = menu ?: throw Util.missingProperty("menu", "menu", reader)
        return Urls(searchExactmatch, searchSuggestions, catalog, enrichment, basket, menu)
    }

    override fun toString() = "GeneratedJsonAdapter(Urls)"
}
