package app.environment

import android.content.Context
import java.time.Clock
import java.util.UUID
import java.util.function.Supplier

/**
 * What the analytics upload reads about its surroundings: the app context (locale, connectivity,
 * package), the device id and the clock that stamps each batch.
 */
class AnalyticsEnvironment(
    val context: Context,
    val deviceIdProvider: Supplier<UUID>,
    val clock: Clock
)
