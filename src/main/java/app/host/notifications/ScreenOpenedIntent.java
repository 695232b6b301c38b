/*
 * Declares one shared INSTANCE of this ClearSearchIntent subclass and adds no state.
 */
package app.host.notifications;

public final class ScreenOpenedIntent extends ClearSearchIntent {
    public static final ScreenOpenedIntent INSTANCE = new ScreenOpenedIntent();
}
