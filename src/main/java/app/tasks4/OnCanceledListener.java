/*
 * Called, without arguments, when the observed task is cancelled.
 */
package app.tasks4;

public interface OnCanceledListener {
    void onCanceled();
}
