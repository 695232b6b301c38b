/*
 * Stateless ButtonState with no fields, reached through its INSTANCE singleton.
 */
package app.locationpicker2;

public final class ConfirmLocationIntent extends ButtonState {
   public static final ConfirmLocationIntent INSTANCE = new ConfirmLocationIntent();
}
