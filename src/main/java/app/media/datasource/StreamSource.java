package app.media.datasource;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that can move to any absolute position, as StreamMediaDataSource reads it: forward
 * by skipping, backward by going back to the start (the stream is marked there once) and skipping
 * again. A stream without mark support is buffered so that it can go back.
 */
public class StreamSource extends FilterInputStream {
    private long position;

    public StreamSource(InputStream stream) {
        super(stream.markSupported() ? stream : new BufferedInputStream(stream));
        this.in.mark(Integer.MAX_VALUE);
    }

    public final long position() {
        return position;
    }

    @Override
    public int read() throws IOException {
        int value = in.read();
        if (value >= 0) {
            position++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int read = in.read(buffer, offset, count);
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public long skip(long count) throws IOException {
        long skipped = in.skip(count);
        if (skipped > 0) {
            position += skipped;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    /**
     * Moves to the absolute position target; throws EOFException when the stream ends before it.
     */
    public void seek(long target) throws IOException {
        if (target < 0) {
            throw new IOException("Negative position " + target);
        }
        if (position > target) {
            in.reset();
            in.mark(Integer.MAX_VALUE);
            position = 0;
        }
        while (position < target) {
            if (skip(target - position) <= 0 && read() < 0) {
                throw new EOFException("Stream ended at " + position + " before " + target);
            }
        }
    }
}
