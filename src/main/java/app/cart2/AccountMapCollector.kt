/*
 * Casts each incoming value to AccountData and forwards only its token downstream; non-AccountData
 * values throw.
 */
package app.cart2

import com.melrovio.il.common.auth.AccountData
import kotlinx.coroutines.flow.FlowCollector

class AccountMapCollector<T>(
    private val upstream: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        upstream.emit((value as AccountData).token)
    }
}
