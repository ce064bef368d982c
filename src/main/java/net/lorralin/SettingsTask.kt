/*
 * Applies a SETTINGS frame from the HTTP/2 peer: under the writer and connection locks it merges
 * the frame over the stored peer settings, stores the result, queues an ApplySettingsTask and
 * sends the merged settings. A change in initial window size then reaches each open stream.
 */
package net.lorralin

import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings

class SettingsTask(
    name: String,
    private val connection: Http2Connection.ReaderRunnable,
    private val settings: Settings
) : Task(name, true) {

    override fun runOnce(): Long {
        var delta = 0L
        var streamsToNotify: Array<Http2Stream>? = null
        val peerSettings = Ref.ObjectRef<Settings>().apply {
            element = settings
        }
        synchronized(connection.owner.writer) {
            synchronized(connection.owner) {
                val oldPeerSettings: Settings = connection.owner.peerSettings
                // With ackFlag false, keys missing from the frame keep their old values.
                if (!ackFlag) {
                    peerSettings.element = Settings()
                    peerSettings.element!!.merge(oldPeerSettings)
                    peerSettings.element!!.merge(settings)
                } else peerSettings.element = settings

                // Old window 65535 and new 131072 give a delta of 65537; a smaller window gives a
                // negative delta.
                delta = peerSettings.element!!.initialWindowSize.toLong() - oldPeerSettings.initialWindowSize
                if (delta != 0L && connection.owner.streams.isNotEmpty()) {
                    val values: Collection<Http2Stream> = connection.owner.streams.values
                    // Copied so streams can be updated after the locks are released.
                    streamsToNotify = values.toTypedArray()
                }
                connection.owner.peerSettings = peerSettings.element!!
                connection.owner.taskRunner.execute(
                    ApplySettingsTask(
                        "${connection.owner.name} onSettings", connection, peerSettings
                    ), 0
                )
            }
            try {
                connection.owner.writer.send(peerSettings.element!!)
            } catch (e: IOException) {
                connection.owner.onConnectionError(e)
            }
        }
        streamsToNotify?.let { streams ->
            for (stream in streams) {
                synchronized(stream) {
                    stream.window += delta
                    // Only a grown window wakes waiting threads.
                    if (delta > 0) stream.notifyAll()
                }
            }
        }
        // -1 means the runner does not schedule this task again.
        return -1L
    }

    private val ackFlag: Boolean = false
}
