/*
 * Map intent with no state; callers use the single INSTANCE.
 */
package app.navigation;

public final class ShowOfficeIntent extends MapIntent {
    public static final ShowOfficeIntent INSTANCE = new ShowOfficeIntent();
}
