/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.util3;

public interface CompletionCallback {
    void onComplete();
}
