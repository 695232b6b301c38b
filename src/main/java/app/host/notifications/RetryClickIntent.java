/*
 * Declares one shared INSTANCE of this ClearSearchIntent subclass and adds no state.
 */
package app.host.notifications;

public final class RetryClickIntent extends ClearSearchIntent {
    public static final RetryClickIntent INSTANCE = new RetryClickIntent();
}
