/*
 * Provides two shared no-op disposables that also act as a fused queue that is always empty: poll
 * returns null, isEmpty is true, offer throws, and clear and dispose do nothing. INSTANCE reports
 * itself disposed and NEVER does not.
 */
package app.disposables;

import queue.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable {
    INSTANCE,
    NEVER;

    EmptyDisposable() {
    }

    @Override
    public final int requestFusion() {
        return 2;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
