/*
 * Folds the outcomes of a fixed number of tasks into one PendingTask. Each success, failure or
 * cancel callback bumps its counter under the shared lock and then checks whether expectedCount
 * has been reached. At that point any failure wins over any cancel, and with neither the task
 * succeeds with null.
 */
package app.tasks4;

import java.util.concurrent.ExecutionException;

public final class AllTasksListener implements OnFailureListener, OnSuccessListener, OnCanceledListener {
    public int cancelCount;
    public boolean cancelled;
    public final int expectedCount;
    public int successCount;
    public final PendingTask task;
    public final Object lock = new Object();
    public int failureCount = 0;
    public Exception exception = null;

    public AllTasksListener(int i, PendingTask pendingTask) {
        this.expectedCount = i;
        this.task = pendingTask;
    }

    /**
     * Runs only from the synchronized callbacks, so the counters are read under the lock, and the
     * equality test fires once. Example: expected 3 with one success, one failure and one cancel
     * gives "1 out of 3 underlying tasks failed".
     */
    public final void checkCompletion() {
        if (this.successCount + this.failureCount + this.cancelCount == this.expectedCount) {
            Exception exc = this.exception;
            PendingTask pendingTask = this.task;
            if (exc != null) {
                pendingTask.setException(new ExecutionException(this.failureCount + " out of " + this.expectedCount + " underlying tasks failed", this.exception));
                return;
            }
            if (this.cancelled) {
                pendingTask.setCancelled();
            } else {
                pendingTask.setResult(null);
            }
        }
    }

    @Override
    public void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Only the latest failure is kept and becomes the cause.
            this.exception = exc;
            checkCompletion();
        }
    }

    public void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }
}
