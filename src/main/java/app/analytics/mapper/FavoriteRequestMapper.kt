@file:JvmName("FavoriteRequestMapper")

package app.analytics.mapper

import app.analytics.AnalyticsEventParser
import app.favorites.FavoriteRequest
import app.favorites.FavoriteSource
import app.favorites.UrlType

/**
 * Reads a product's analytics tail ("position|screen|section|block", as FavoriteRequest.toTailUrl
 * writes it into tailUrl) back into a FavoriteRequest: the link kind from screen and section (a
 * screen other than the link's own is the source the action came from), the block as the request
 * and the first numeric part as the position. A tail that names no known link kind, or a missing
 * one, counts as a catalog category link at position 0.
 */
fun String?.toFavoriteRequest(): FavoriteRequest {
    val index = AnalyticsEventParser.parseEventIndex(this)
    val parts = AnalyticsEventParser.parseEventList(this).substringBefore(',').split('|')
    val screen = parts.getOrElse(0) { "" }
    val section = parts.getOrElse(1) { "" }
    val block = parts.getOrElse(2) { "" }
    val urlType = UrlType.values().firstOrNull { it.screen == screen && it.section == section }
        ?: UrlType.values().firstOrNull { it.section == section }
    val source = if (urlType != null && urlType.screen != screen) {
        FavoriteSource.values().firstOrNull { it.value == screen }
    } else {
        null
    }
    return FavoriteRequest(
        urlType = urlType ?: UrlType.CATEGORY,
        source = source,
        requestParam = block.ifEmpty { null },
        blockId = if (index < 0) 0 else index,
    )
}
