/*
 * Receives a successful task's result, which may be null.
 */
package app.tasks4;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
