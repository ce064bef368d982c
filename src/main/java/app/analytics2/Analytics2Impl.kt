/*
 * Records named analytics events. Each track call stamps the event with the clock's time, merges
 * in the shared common properties and queues it on an unbounded channel. A coroutine started in
 * init drains that channel in order and writes each event through the database's DAO. Common
 * properties live in an immutable map that is swapped atomically, so each track call reads one
 * consistent snapshot.
 */
package app.analytics2

import app.analytics2.db.AnalyticsEvent
import java.time.Clock
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicReference
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import ru.melrovio.analytics.db.WBAnalytics2Database

internal class Analytics2Impl(
    enabled: Boolean,
    private val clock: Clock,
    private val database: WBAnalytics2Database,
    scopeFactory: ScopeFactory
) : AnalyticsSink {
    private val tag = "iAMAAAAAAAA="

    @Volatile
    private var enabled: Boolean = enabled
    private val scope: CoroutineScope = scopeFactory.create(Analytics2Impl::class.java.simpleName)
    private val eventChannel: Channel<AnalyticsEvent> = Channel(Channel.UNLIMITED)
    private val commonProperties: AtomicReference<PersistentMap<String, JsonElement>> =
        AtomicReference(persistentHashMapOf())

    init {
        eventChannel.consumeAsFlow()
            .onEach { event ->
                try {
                    database.analyticsDao.send(event)
                } catch (e: Exception) {
                }
            }
            .launchIn(scope)
    }

    /**
     * Wraps each string value as a JSON primitive; an empty map skips the copy.
     */
    override fun track(name: String, properties: Map<String, String>) =
        track(
            name,
            JsonObject(
                if (properties.isEmpty()) emptyMap()
                else properties.mapValuesTo(HashMap()) { JsonPrimitive(it.value) }
            )
        )

    override fun track(name: String, payload: JsonObject) {
        // This runs before the enabled check, so a name outside 1..40 characters, such as an empty
        // one, throws even when tracking is off.
        require(name.length in 1..40)
        if (!enabled) return
        val time = OffsetDateTime.now(clock)
        val common = commonProperties.get()
        // Payload keys win over common ones: common {a=1} with payload {a=2,b=3} gives {a=2,b=3}.
        // An empty payload sends only the common map.
        val payload = when {
            payload.isEmpty() -> JsonObject(common)
            common.isNotEmpty() -> JsonObject(common + payload)
            else -> payload
        }
        // trySend on an unlimited channel does not suspend, so the database write happens later on
        // scope.
        eventChannel.trySend(AnalyticsEvent(id = 0, tag = tag, name = name, createdAt = time, value = payload))
    }

    fun setCommonProperty(name: String, value: String) {
        if (eventChannel.isClosedForSend) return
        // Sets the key; updateAndGet retries on concurrent changes, so no update is lost.
        commonProperties.updateAndGet { it.put(name, JsonPrimitive(value)) }
    }
}
