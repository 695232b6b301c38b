/*
 * Stateless map intent exposed as one shared INSTANCE.
 */
package app.navigation;

public final class RefreshMapIntent extends MapIntent {
    public static final RefreshMapIntent INSTANCE = new RefreshMapIntent();
}
