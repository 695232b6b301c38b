/*
 * Adapts one listener type, or a SuccessContinuation, to a task's single onComplete callback. The
 * constructor used sets kind: 0 cancel, 1 complete, 2 failure, 3 success, 4 success continuation.
 * onComplete filters by the task's outcome and posts the matching runnable to the executor, so the
 * listener code runs there and not on the completing thread. For kind 4, target is the PendingTask
 * that the success, failure and cancel methods settle.
 */
package app.tasks4;

import app.actions.ActionRunnable;
import tasks.TaskRunnable;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Executor executor;
    // Guards the listener; for kind 4 it holds the success continuation instead.
    public final Object lock;
    public final Object target;
    public final int kind;

    public ListenerDispatcher(Executor executor, OnCanceledListener onCanceledListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = onCanceledListener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = onSuccessListener;
    }

    public ListenerDispatcher(Executor executor, SuccessContinuation successContinuation, PendingTask pendingTask) {
        this.kind = 4;
        this.executor = executor;
        this.lock = successContinuation;
        this.target = pendingTask;
    }

    public ListenerDispatcher(Executor executor, OnCompleteListener onCompleteListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = onCompleteListener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = onFailureListener;
    }

    /**
     * The cast holds only for kind 4, where target is the PendingTask; onFailure and onSuccess
     * below share this rule.
     */
    public void onCanceled() {
        ((PendingTask) this.target).setCancelled();
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // Cancel listener: posted only when the task was cancelled, and skipped if the
                // target is null.
                if (((PendingTask) task).cancelled) {
                    synchronized (this.lock) {
                        if (this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new ActionRunnable(this, 14));
                }
                return;
            case 1:
                // Complete listener: posted for every outcome.
                synchronized (this.lock) {
                }
                this.executor.execute(new CompletionRunnable(0, this, task));
                return;
            case 2:
                // Failure listener: skipped when the task succeeded or was cancelled, so only real
                // failures reach it.
                if (task.isSuccessful() || ((PendingTask) task).cancelled) {
                    return;
                }
                synchronized (this.lock) {
                    if (this.target == null) {
                        return;
                    }
                }
                this.executor.execute(new TaskRunnable(2, this, task));
                return;
            case 3:
                // Success listener: posted only after a successful completion.
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new CompletionRunnable(1, this, task));
                    return;
                }
                return;
            default:
                // The success continuation step is posted for every outcome.
                this.executor.execute(new TaskRunnable(3, this, task));
                return;
        }
    }

    public void onFailure(Exception e) {
        ((PendingTask) this.target).setException(e);
    }

    public void onSuccess(Object obj) {
        ((PendingTask) this.target).setResult(obj);
    }
}
