/*
 * Signals cancellation by completing its own PendingTask.
 */
package app.tasks4;

public final class CancellationToken extends CancellationTokenBase {
    public final PendingTask task = new PendingTask();
}
