package app.http2;

import buffer.TimeoutWatchdog;
import jobs.ConnectionTask;
import tasks.WorkQueue;
import text.StringConcat;

import java.net.SocketTimeoutException;

/**
 * Stream timeout: on expiry closes the stream with code 9 and schedules a ping
 * on its connection, unless an earlier ping is still waiting for its answer.
 */
public final class PingTask extends TimeoutWatchdog {
    public final Http2Writer writer;

    public PingTask(Http2Writer writer) {
        this.writer = writer;
    }

    @Override
    public final void timedOut() {
        // The stream is closed even when no new ping is sent.
        writer.closeLater(9);
        Http2Connection connection = writer.connection;
        synchronized (connection) {
            long pongsReceived = connection.pongsReceived;
            long pingsSent = connection.pingsSent;
            // A previous ping has not been answered yet.
            if (pongsReceived < pingsSent) {
                return;
            }
            connection.pingsSent = pingsSent + 1L;
            // The deadline is one second from now (1,000,000,000 ns). The counter and the deadline
            // are updated together under the connection lock.
            connection.pongDeadlineNs = System.nanoTime() + 1000000000;
        }
        WorkQueue queue = connection.taskQueue;
        String name = StringConcat.concat(new StringBuilder(), connection.connectionName, " ping");
        // The ping task is scheduled outside the lock, with no delay.
        queue.schedule(new ConnectionTask(name, connection, 3), 0L);
    }

    public final void exitAndThrowIfTimedOut() {
        try {
            // Any throwable from exit(), and the timeout itself, is rethrown unchanged without
            // being wrapped.
            if (exit()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
