/*
 * Checks that retryWhile polls until shouldRetry turns false, then reloads once.
 */
package app.util2

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowRetryTest {

    @Test
    fun pollingStopsOnceTheStatusIsFinalThenReloads() = runBlocking {
        var polls = 0
        var reloads = 0
        // shouldRetry answers true at polls 1 and 2 and false at 3, hence three polls expected.
        retryWhile(timeoutInMinutes = 1, delayInSeconds = 0, shouldRetry = { ++polls < 3 }, reloadProducts = { reloads++ })

        assertEquals(3, polls)
        assertEquals(1, reloads)
    }
}
