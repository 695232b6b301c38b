/*
 * Discards one stream's data from the connection's source and then resets that stream as a single
 * queued step. execute returns -1L whether or not the steps succeed.
 */
package app.http2;

import buffer.ByteSource;
import tasks.QueuedTask;

import java.io.IOException;

/**
 * Skips {@code byteCount} bytes from the source, resets the stream with code 9
 * and drops it from the connection's pending stream ids. I/O errors are ignored.
 */
public final class SkipDataTask extends QueuedTask {

    public SkipDataTask(String name,
                        app.http2.Http2Connection connection,
                        int streamId,
                        ByteSource source,
                        int byteCount,
                        boolean inFinished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    public final app.http2.Http2Connection connection;

    public final int streamId;

    public final ByteSource source;

    public final int byteCount;

    @Override
    public long execute() {
        try {
            if (false) throw (IOException) null;
            int streamId = this.streamId;
            app.http2.Http2Connection connection = this.connection;
            ByteSource source = this.source;
            int byteCount = this.byteCount;
            connection.sharedLock.getClass();
            // The skip comes first. If it throws, no RST_STREAM is written and streamId stays in
            // pendingStreamIds, because the swallowed exception ends the try block early.
            source.skip((long) byteCount);
            connection.frameWriter.rstStream(streamId, 9);
            synchronized(connection) {
                // The removal runs only after both the skip and the reset succeed, and it holds
                // the connection's monitor as the other tasks do.
                connection.pendingStreamIds.remove(streamId);
            }
        } catch (java.io.IOException ignored) {}
        return -1L;
    }
}
