/*
 * Cancels by completing the token's task with a null result.
 */
package app.tasks4;

public final class CancellationTokenSource {
    public final CancellationToken token = new CancellationToken();

    public final void cancel() {
        this.token.task.trySetResult(null);
    }
}
