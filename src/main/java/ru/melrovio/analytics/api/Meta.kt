package ru.melrovio.analytics.api

import app.analytics3.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Device and app facts sent once per batch; the JSON keys are the property names.
 */
@Serializable
data class Meta(
    val device_lang: String,
    val device_os: String,
    val os_version: String,
    val device_hardware: String,
    val device_product: String,
    val device_build_id: String,
    val device_manufacturer: String,
    val device_fingerprint: String,
    val local_time: String,
    val network_type: String,
    val app_bundle_id: String,
    val app_version: String?,
    val schema_version: String,
    val batch_id: String,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val timestamp: OffsetDateTime
)
