/*
 * Stateless ButtonState carrying no data, reached through INSTANCE.
 */
package app.locationpicker2;

public final class SaveLocationIntent extends ButtonState {
   public static final SaveLocationIntent INSTANCE = new SaveLocationIntent();
}
