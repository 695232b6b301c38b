package app.core.state;

/**
 * Only onStop must be implemented; onStart and onDestroy default to doing nothing.
 */
public interface LifecycleListener {

    default void onStart() {
    }

    void onStop();

    default void onDestroy() {
    }
}
