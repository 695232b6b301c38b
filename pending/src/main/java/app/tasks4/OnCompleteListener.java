/*
 * Receives a finished task, whatever its outcome.
 */
package app.tasks4;

public interface OnCompleteListener {
    void onComplete(Task task);
}
