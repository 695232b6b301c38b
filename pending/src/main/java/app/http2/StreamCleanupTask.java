/*
 * Resets an HTTP/2 stream with RST_STREAM code 9 and then removes its id from the connection's
 * pendingStreamIds, as one queued step. execute switches on kind, and each branch runs the same
 * write-then-remove sequence and returns -1L.
 */
package app.http2;

import tasks.QueuedTask;

import java.io.IOException;
import java.util.List;

/**
 * Resets a stream with code 9 and drops it from the connection's pending
 * stream ids; I/O errors are ignored. Both constructors lead to the same action.
 */
public final class StreamCleanupTask extends QueuedTask {

    /**
     * Set to 1 by the four-argument constructor and to 0 by the five-argument one. Only 0 has its
     * own case, and any other value falls to the default branch.
     */
    public final int kind;

    public StreamCleanupTask(String name,
                             app.http2.Http2Connection connection,
                             int streamId,
                             List headers) {
        super(name, true);
        this.kind = 1;
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    public StreamCleanupTask(String name,
                             app.http2.Http2Connection connection,
                             int streamId,
                             List headers,
                             boolean inFinished) {
        super(name, true);
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    public final app.http2.Http2Connection connection;

    public final int streamId;

    public final List headers;

    @Override
    public long execute() {
        switch (this.kind) {
            case 0: {
                app.http2.Http2Connection connection = this.connection;
                int streamId = this.streamId;
                connection.sharedLock.getClass();
                try {
                    if (false) throw (IOException) null;
                    // The write comes before the removal. An IOException from rstStream therefore
                    // skips the removal and leaves streamId pending, and it is caught silently.
                    connection.frameWriter.rstStream(streamId, 9);
                    // The removal holds the connection's monitor, the same lock FrameTask and
                    // SkipDataTask take when editing pendingStreamIds.
                    synchronized (connection) {
                        connection.pendingStreamIds.remove(streamId);
                    }
                } catch (java.io.IOException e) {
                }
                return -1L;
            }
            default: {
                app.http2.Http2Connection connection = this.connection;
                int streamId = this.streamId;
                connection.sharedLock.getClass();
                try {
                    if (false) throw (IOException) null;
                    // Same order as kind 0: reset first, then remove under the connection's
                    // monitor, with any IOException swallowed.
                    connection.frameWriter.rstStream(streamId, 9);
                    synchronized (connection) {
                        connection.pendingStreamIds.remove(streamId);
                    }
                } catch (java.io.IOException e) {
                }
                return -1L;
            }
        }
    }
}
