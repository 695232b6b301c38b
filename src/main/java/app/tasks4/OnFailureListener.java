/*
 * Receives the exception of a task that failed.
 */
package app.tasks4;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
