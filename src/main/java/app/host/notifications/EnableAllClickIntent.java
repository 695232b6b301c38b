/*
 * Declares one shared INSTANCE of this ClearSearchIntent subclass and adds no state.
 */
package app.host.notifications;

public final class EnableAllClickIntent extends ClearSearchIntent {
    public static final EnableAllClickIntent INSTANCE = new EnableAllClickIntent();
}
