package app.analytics3

import dao.EventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.melrovio.analytics.api.Event

/**
 * Sends the stored events, oldest first, in batches of at most batchSize. A batch is deleted only
 * after the server has answered 200; a failed send throws and leaves it (and all later ones)
 * stored for the next attempt. One upload runs at a time, so no batch is sent twice.
 */
internal class BatchUploader(
    private val dao: EventSender,
    private val api: WBAnalytics2Api,
    private val apiKey: String,
    private val batchSize: Int = 100
) {
    private val mutex = Mutex()

    /**
     * Returns the number of events sent and removed.
     */
    suspend fun uploadAll(): Int = mutex.withLock {
        withContext(Dispatchers.IO) {
            var sent = 0
            var batch = dao.getBatch(batchSize)
            while (batch.isNotEmpty()) {
                api.send(batch.map { Event(it.name, it.createdAt, it.value) }, apiKey)
                dao.delete(batch)
                sent += batch.size
                batch = dao.getBatch(batchSize)
            }
            sent
        }
    }
}
