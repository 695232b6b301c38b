/*
 * Keeps two independent lazy MainPool slots, each filled once with argument 1 by its own
 * synchronized getter.
 */
package app.core.state;

import app.tasks2.DisposableHolder;

public final class MainPool extends DisposableHolder {
    public static MainPool instance;
    public static MainPool secondInstance;

    /**
     * Uses a separate slot from getInstance, so the two getters never return the same object.
     */
    public static synchronized MainPool getSecondInstance() {
        if (secondInstance == null) {
            secondInstance = new MainPool(1);
        }
        return secondInstance;
    }

    /**
     * The outer method lock and the inner block both lock MainPool.class, so the check and
     * creation cannot interleave.
     */
    public static synchronized MainPool getInstance() {
        MainPool executorProvider;
        synchronized (MainPool.class) {
            if (instance == null) {
                instance = new MainPool(1);
            }
            executorProvider = instance;
        }
        return executorProvider;
    }

    public MainPool(int i) {
        super(i);
    }
}
