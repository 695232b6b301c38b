/*
 * Abstract contract for an asynchronous result: completion state, the result or exception,
 * listener registration and chaining. Every registration and chaining method returns a
 * PendingTask, so calls can be chained. Only the cancel, failure and success listener methods and
 * the two continueWith methods take an Executor.
 */
package app.tasks4;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract PendingTask addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener);

    public abstract PendingTask addOnCompleteListener(OnCompleteListener onCompleteListener);
    public abstract PendingTask addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract PendingTask addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract PendingTask continueWith(Executor executor, Continuation continuation);

    public abstract PendingTask continueWithTask(Executor executor, Continuation continuation);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract PendingTask onSuccessTask(SuccessContinuation successContinuation);
}
