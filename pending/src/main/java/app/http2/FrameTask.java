/*
 * Performs one queued HTTP/2 connection action picked at construction by kind, and all three
 * branches of execute return -1L. Kind 0 passes streamId and errorCode to the frame writer's ping
 * as its first two arguments. Kind 1 only edits pendingStreamIds and writes nothing. Every other
 * kind sends RST_STREAM for streamId with errorCode.
 */
package app.http2;

import tasks.QueuedTask;

import java.io.IOException;

/**
 * Connection task whose action is chosen by {@code kind}: 0 writes a frame with
 * the ack flag set, 1 drops a pending stream id, anything else resets a stream.
 * Write failures fail the connection.
 */
public final class FrameTask extends QueuedTask {

    public FrameTask(String name, app.http2.Http2Connection connection, int streamId,
            int errorCode, int kind) {
        super(name, true);
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    public final int kind;

    public final app.http2.Http2Connection connection;

    public final int streamId;

    public final int errorCode;

    @Override
    public long execute() {
        switch (this.kind) {
            case 0: {
                int streamId = this.streamId;
                int errorCode = this.errorCode;
                app.http2.Http2Connection connection = this.connection;
                connection.getClass();
                try {
                    connection.frameWriter.ping(streamId, errorCode, true);
                } catch (java.io.IOException e) {
                    // A failed write is not retried. The exception goes to failConnection, which
                    // affects the whole connection rather than this stream alone.
                    connection.failConnection(2, 2, e);
                }
                return -1L;
            }
            case 1: {
                int errorCode = this.errorCode;
                this.connection.sharedLock.getClass();
                checks.CollectionFormatter.checkNotNull(errorCode, "errorCode");
                app.http2.Http2Connection connection = this.connection;
                // Holding the connection's monitor guards pendingStreamIds, the same lock
                // SkipDataTask and StreamCleanupTask take around their removals.
                synchronized (connection) {
                    connection.pendingStreamIds.remove(this.streamId);
                }
                return -1L;
            }
            case 2:
            default: {
                app.http2.Http2Connection connection = this.connection;
                try {
                    if (false) throw (java.io.IOException) null;
                    checks.CollectionFormatter.checkNotNull(this.errorCode, "statusCode");
                    connection.frameWriter.rstStream(this.streamId, this.errorCode);
                } catch (java.io.IOException e) {
                    connection.failConnection(2, 2, e);
                }
                return -1L;
            }
        }
    }
}
