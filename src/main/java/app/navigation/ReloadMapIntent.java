/*
 * Map intent without fields; callers use its single INSTANCE.
 */
package app.navigation;

public final class ReloadMapIntent extends MapIntent {
    public static final ReloadMapIntent INSTANCE = new ReloadMapIntent();
}
