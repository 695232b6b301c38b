/*
 * Field-less map intent, used through its one shared INSTANCE.
 */
package app.navigation;

public final class DismissMapIntent extends MapIntent {
    public static final DismissMapIntent INSTANCE = new DismissMapIntent();
}
