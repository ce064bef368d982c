/*
 * Base class for request models that supplies mutable apiVersion and apiVersionMinor fields,
 * starting at 2 and 0 from defaultVersion.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json

abstract class GoogleApiVersion {

    @Json(name = "apiVersion")
    var apiVersion: Int = defaultVersion.first
    @Json(name = "apiVersionMinor")
    var apiVersionMinor: Int = defaultVersion.second

    companion object {
        val defaultVersion: Pair<Int, Int> = 2 to 0
    }
}
