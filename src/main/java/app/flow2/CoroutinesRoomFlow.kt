/*
 * Turns a Room query into a cold Flow that re-runs the callable whenever any of the given tables
 * is invalidated. Invalidations go into a conflated channel, which is primed with one signal so
 * the first query runs at once. A coroutine on the transaction or query dispatcher registers the
 * observer and runs the callable once per signal. It hands each result to the collector and
 * removes the observer when its loop ends by cancellation or failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.getQueryDispatcher
import androidx.room.transactionDispatcher
import java.util.concurrent.Callable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal object CoroutinesRoomFlow {
    fun createFlow(inTransaction: Boolean, db: RoomDatabase, tableNames: Array<String>, callable: Callable<Any>): Flow<Any?> = flow {
        coroutineScope {

            val resumeChannel = Channel<Unit>(Channel.CONFLATED)

            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    resumeChannel.trySend(Unit)
                }
            }
            resumeChannel.trySend(Unit)

            val queryContext =
                if (inTransaction) db.transactionDispatcher else db.getQueryDispatcher()

            // Rendezvous: each send waits until the collector takes the result, so no query runs
            // ahead of what has been emitted.
            val values = Channel<Any?>(Channel.RENDEZVOUS)
            launch(queryContext) {
                db.invalidationTracker.addObserver(observer)
                try {
                    // Re-run the query each time the observed tables are invalidated
                    for (a in resumeChannel) {
                        values.send(callable.call())
                    }
                } finally {
                    db.invalidationTracker.removeObserver(observer)
                }
            }
            emitAll(values)
        }
    }
}
