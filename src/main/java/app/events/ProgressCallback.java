/*
 * Callback for reporting progress as a percentage, signalling a timeout with the elapsed
 * milliseconds, and checking whether the work was cancelled.
 */
package app.events;

public interface ProgressCallback {
    void onProgress(int percent);
    void onTimeout(long elapsedMs);
    boolean isCancelled();
}
