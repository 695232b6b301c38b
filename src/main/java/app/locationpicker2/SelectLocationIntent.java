/*
 * Fieldless ButtonState; callers share the single INSTANCE object.
 */
package app.locationpicker2;

public final class SelectLocationIntent extends ButtonState {
   public static final SelectLocationIntent INSTANCE = new SelectLocationIntent();
}
