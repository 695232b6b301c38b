/*
 * Completion callback with a success hook and a failure hook that carries a message.
 */
package app.callbacks3;

public interface CallbackContract {
    void onComplete();

    void onFailure(String str);
}
