/*
 * Stateless ButtonState with no fields, used through its shared INSTANCE.
 */
package app.locationpicker2;

public final class ClearLocationsIntent extends ButtonState {
   public static final ClearLocationsIntent INSTANCE = new ClearLocationsIntent();
}
