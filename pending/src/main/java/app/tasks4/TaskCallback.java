/*
 * Receives the finished task; both dispatcher classes here implement it.
 */
package app.tasks4;

public interface TaskCallback {
    void onComplete(Task task);
}
