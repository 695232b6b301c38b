/*
 * A ButtonState carrying the LocationPickerMode the picker was started with. toString and hashCode
 * are derived from the mode alone. equals treats two instances as equal when their mode fields are
 * the same reference, so equal intents always hash alike.
 */
package app.locationpicker2;

import com.mireno.app.ui.screens.locationpicker.LocationPickerMode;

public final class InitArgumentsIntent extends ButtonState {

   public final LocationPickerMode mode;

   public InitArgumentsIntent(LocationPickerMode mode) {
      this.mode = mode;
   }

   @Override
   public final String toString() {
      return "InitArgumentsIntent(mode=" + this.mode + ')';
   }

   @Override
   public final int hashCode() {
      return this.mode.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof InitArgumentsIntent)) {
         return false;
      } else {
         InitArgumentsIntent otherIntent = (InitArgumentsIntent)other;
         return this.mode == otherIntent.mode;
      }
   }
}
