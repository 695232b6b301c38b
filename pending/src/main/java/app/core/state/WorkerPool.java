/*
 * Keeps two independent lazy WorkerPool slots, each created once with argument 1 through its own
 * synchronized getter.
 */
package app.core.state;

import app.tasks2.DisposableHolder;

public final class WorkerPool extends DisposableHolder {
    public static WorkerPool instance;
    public static WorkerPool secondInstance;

    /**
     * The null check and assignment run under the class lock, so concurrent first calls still
     * create only one object.
     */
    public static synchronized WorkerPool getInstance() {
        WorkerPool executorProvider;
        synchronized (WorkerPool.class) {
            if (instance == null) {
                instance = new WorkerPool(1);
            }
            executorProvider = instance;
        }
        return executorProvider;
    }

    /**
     * Unlike getInstance, it fills secondInstance, giving callers a second object separate from
     * the first.
     */
    public static synchronized WorkerPool getSecondInstance() {
        if (secondInstance == null) {
            secondInstance = new WorkerPool(1);
        }
        return secondInstance;
    }

    public WorkerPool(int i) {
        super(i);
    }
}
