/*
 * Stateless ButtonState with no fields, shared through INSTANCE.
 */
package app.locationpicker2;

public final class LoadLocationsIntent extends ButtonState {
   public static final LoadLocationsIntent INSTANCE = new LoadLocationsIntent();
}
