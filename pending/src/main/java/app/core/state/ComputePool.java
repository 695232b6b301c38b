/*
 * Holds one lazily created ComputePool, built with argument 1 on the first getInstance call and
 * returned unchanged on later calls.
 */
package app.core.state;

import app.tasks2.DisposableHolder;

public final class ComputePool extends DisposableHolder {
    public static ComputePool instance;
    public static ComputePool secondInstance;

    /**
     * Being static synchronized already locks ComputePool.class, so the inner block re-enters that
     * same lock.
     */
    public static synchronized ComputePool getInstance() {
        ComputePool executorProvider;
        synchronized (ComputePool.class) {
            if (instance == null) {
                instance = new ComputePool(1);
            }
            executorProvider = instance;
        }
        return executorProvider;
    }

    public ComputePool(int i) {
        super(i);
    }
}
