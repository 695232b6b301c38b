/*
 * Map intent with no fields; callers share the single INSTANCE.
 */
package app.navigation;

public final class ClearSelectionIntent extends MapIntent {
    public static final ClearSelectionIntent INSTANCE = new ClearSelectionIntent();
}
