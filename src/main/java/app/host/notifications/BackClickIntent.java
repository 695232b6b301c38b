/*
 * Declares one shared INSTANCE of this ClearSearchIntent subclass and adds no state.
 */
package app.host.notifications;

public final class BackClickIntent extends ClearSearchIntent {
    public static final BackClickIntent INSTANCE = new BackClickIntent();
}
