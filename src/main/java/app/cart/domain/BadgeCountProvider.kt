/*
 * Exposes a badge count as a state flow, seeded from app preferences on its first read.
 */
package app.cart.domain

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class BadgeCountProvider(val appPreferences: AppPreferences) {
    val badgeCount: MutableStateFlow<Int> by lazy {
        MutableStateFlow(appPreferences.by("badge_count_key", 0))
    }
}
