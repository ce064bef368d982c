/*
 * Serializable batch that pairs one Meta value with a list of Event entries.
 */
package ru.melrovio.analytics.api

import kotlinx.serialization.Serializable

@Serializable
data class BatchModel(
    val meta: Meta,
    val events: List<Event>
)
