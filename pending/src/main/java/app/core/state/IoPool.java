/*
 * Keeps two independent lazy IoPool slots, each created once with argument 1 by its own getter
 * under the class lock.
 */
package app.core.state;

import app.tasks2.DisposableHolder;

public final class IoPool extends DisposableHolder {
    public static IoPool instance;
    public static IoPool secondInstance;

    /**
     * Returns the same object on every call after the first, never the one in secondInstance.
     */
    public static synchronized IoPool getInstance() {
        IoPool executorProvider;
        synchronized (IoPool.class) {
            if (instance == null) {
                instance = new IoPool(1);
            }
            executorProvider = instance;
        }
        return executorProvider;
    }

    /**
     * Has its own null check, so the first call creates a distinct object even when instance
     * already exists.
     */
    public static synchronized IoPool getSecondInstance() {
        if (secondInstance == null) {
            secondInstance = new IoPool(1);
        }
        return secondInstance;
    }

    public IoPool(int i) {
        super(i);
    }
}
