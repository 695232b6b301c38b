/*
 * Declares one shared INSTANCE of this ClearSearchIntent subclass and adds no state.
 */
package app.host.notifications;

public final class DisableAllClickIntent extends ClearSearchIntent {
    public static final DisableAllClickIntent INSTANCE = new DisableAllClickIntent();
}
