/*
 * Holds the app-version rule read from JSON: the minimal version and the force flag are required,
 * while the two redirect flags default to true and false when absent.
 */
package com.melrovio.il.screens.main.fragment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateModel(
    @Json(name = "minimal_app_version") val minimalAppVersion: String,
    @Json(name = "force_update") val forceUpdate: Boolean,
    @Json(name = "enable_light_site_redirect") val enableLightSiteRedirect: Boolean = true,
    @Json(name = "enable_force_site_redirect") val enableForceRedirect: Boolean = false
)
