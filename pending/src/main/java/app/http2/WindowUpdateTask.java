/*
 * Sends one WINDOW_UPDATE frame for streamId, carrying the stored long increment, through the
 * connection's frame writer as a queued step. execute returns -1L on success and on failure.
 */
package app.http2;

import tasks.QueuedTask;

import java.io.IOException;

/**
 * Writes a window update for a stream; a write failure fails the connection.
 */
public final class WindowUpdateTask extends QueuedTask {

    public WindowUpdateTask(String name,
                    app.http2.Http2Connection connection,
                    int streamId,
                    long increment) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    public final app.http2.Http2Connection connection;

    public final int streamId;

    public final long increment;

    @Override
    public long execute() {
        app.http2.Http2Connection connection = this.connection;
        try {
            connection.frameWriter.windowUpdate(this.streamId, this.increment);
        } catch (IOException e) {
            // SkipDataTask and StreamCleanupTask swallow their IOExceptions, but here the
            // exception is handed to failConnection.
            connection.failConnection(2, 2, e);
        }
        return -1L;
    }
}
