/*
 * Forwards only true values to the wrapped collector and drops every false one.
 */
package app.cart2

import kotlinx.coroutines.flow.FlowCollector

class FavoriteInitFilterCollector(
    private val upstream: FlowCollector<Boolean>)

    : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                upstream.emit(value)
            }
        }
    }
