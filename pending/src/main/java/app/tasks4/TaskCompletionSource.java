/*
 * Owns a PendingTask and lets a producer complete it with a result or an exception. The
 * constructor that takes a token registers a success listener on the token's task, run on
 * uiExecutor, so cancelling the token reaches this source.
 */
package app.tasks4;

import app.config.ConfigHolder;
import app.preconditions.Checks;
import background.TaskDispatcher;

public final class TaskCompletionSource {
    public final PendingTask task = new PendingTask();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken cancellationToken) {
        TaskDispatcher taskDispatcher = new TaskDispatcher(this, 19);
        cancellationToken.task.addOnSuccessListener(TaskDefaults.uiExecutor, new ConfigHolder(taskDispatcher, 17));
    }

    public final void setException(Exception e) {
        this.task.setException(e);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    /**
     * The first completion wins: the completed flag is checked and set under the task's lock, so a
     * later call returns false. Listeners are notified after the lock is released.
     */
    public final boolean trySetException(Exception e) {
        PendingTask pendingTask = this.task;
        Checks.checkNotNull(e, "Exception must not be null");
        synchronized (pendingTask.lock) {
            if (pendingTask.completed) {
                return false;
            }
            pendingTask.completed = true;
            pendingTask.exception = e;
        }
        pendingTask.listeners.notifyCompletion(pendingTask);
        return true;
    }

    public final void trySetResult(Object obj) {
        this.task.trySetResult(obj);
    }
}
