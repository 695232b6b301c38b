/*
 * Runs a Continuation step on an Executor once a source task completes, and copies outcomes into
 * its own PendingTask. onComplete only posts a runnable, chosen by kind, to the executor. The
 * success, failure and cancel methods settle that PendingTask with a result, an exception or a
 * cancellation.
 */
package app.tasks4;

import tasks.TaskRunnable;
import app.util.IndexedRunnable;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements TaskCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Continuation continuation;
    public final Executor executor;
    public final int kind;
    public final PendingTask task;

    public ExecutorDispatcher(Executor executor, Continuation continuation, PendingTask pendingTask, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.task = pendingTask;
    }

    public void onCanceled() {
        this.task.setCancelled();
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                this.executor.execute(new IndexedRunnable(29, this, false, task));
                return;
            default:
                this.executor.execute(new TaskRunnable(1, this, task));
                return;
        }
    }

    public void onFailure(Exception e) {
        this.task.setException(e);
    }

    public void onSuccess(Object obj) {
        this.task.setResult(obj);
    }
}
