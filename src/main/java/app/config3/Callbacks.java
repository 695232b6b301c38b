/*
 * Declares a start hook and a stop hook for implementers to receive.
 */
package app.config3;

public interface Callbacks {
    void onStart();

    void onStop();
}
