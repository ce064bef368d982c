/*
 * Adapts a seekable StreamSource to Android's MediaDataSource. It serves readAt calls from the
 * stream and tracks where the stream now stands, so sequential reads skip the seek.
 */
package app.media.datasource;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final StreamSource stream;
    /**
     * Stream offset after the last read, or -1 after a failed read; -1 skips the end-of-data check
     * below and forces the next request to seek.
     */
    public long position;

    public StreamMediaDataSource(StreamSource stream) {
        this.stream = stream;
    }

    @Override
    public final void close() {
    }

    // The total size is not known in advance.
    @Override
    public final long getSize() {
        return -1;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            // Seek only when the request does not continue from the last read position.
            if (this.position != position) {
                // Example: at offset 4096 with 5904 bytes available, a request for 10000 or beyond
                // returns end of data without seeking.
                if (this.position >= 0 && position >= this.position + stream.available()) {
                    return -1;
                }
                stream.seek(position);
                this.position = position;
            }
            int availableCount = count;
            // One call never asks the stream for more than available() reports.
            if (count > stream.available()) {
                availableCount = stream.available();
            }
            int readCount = stream.read(buffer, offset, availableCount);
            if (readCount >= 0) {
                this.position += readCount;
                return readCount;
            }
        } catch (IOException e) {
        }
        // Reached on an IOException or a negative read; both report end of data.
        this.position = -1;
        return -1;
    }
}
