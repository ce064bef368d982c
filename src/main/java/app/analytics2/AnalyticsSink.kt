package app.analytics2

import kotlinx.serialization.json.JsonObject

/**
 * Receives named analytics events, either as flat string properties or as a JSON payload.
 */
interface AnalyticsSink {
    fun track(name: String, properties: Map<String, String>)

    fun track(name: String, payload: JsonObject)
}
