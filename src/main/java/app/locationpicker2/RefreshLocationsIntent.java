/*
 * Fieldless ButtonState, used through its shared INSTANCE singleton.
 */
package app.locationpicker2;

public final class RefreshLocationsIntent extends ButtonState {
   public static final RefreshLocationsIntent INSTANCE = new RefreshLocationsIntent();
}
