/*
 * Fieldless ButtonState; callers use the shared INSTANCE rather than new objects.
 */
package app.locationpicker2;

public final class DismissLocationIntent extends ButtonState {
   public static final DismissLocationIntent INSTANCE = new DismissLocationIntent();
}
