/*
 * Reads the desk and date navigation arguments from a Bundle. Both are required and non-null, so
 * any absent, null or unsupported value throws instead of giving partial arguments.
 */
package schedule.desk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.data.legacy.models.Desk
import java.io.Serializable
import java.util.Date

data class DeskFragmentArgs(
  val desk: Desk,
  val date: Date,
) : NavArgs {
  companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeskFragmentArgs {
      // The class loader is set before any get, so that stored Parcelable values such as Desk can
      // be unmarshalled.
      bundle.setClassLoader(DeskFragmentArgs::class.java.classLoader)
      val __desk : Desk?
      if (bundle.containsKey("desk")) {
        // The check is on the declared class, not on the stored value; if Desk is neither
        // Parcelable nor Serializable, the lookup is refused outright.
        if (Parcelable::class.java.isAssignableFrom(Desk::class.java) || Serializable::class.java.isAssignableFrom(Desk::class.java)) {
          __desk = bundle.get("desk") as Desk?
        } else {
          throw UnsupportedOperationException(Desk::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported separately from a missing key.
        if (__desk == null) {
          throw IllegalArgumentException("Argument \"desk\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"desk\" is missing and does not have an android:defaultValue")
      }
      val __date : Date?
      if (bundle.containsKey("date")) {
        // Date goes through the same three checks as desk, with its own messages.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) || Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __date = bundle.get("date") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__date == null) {
          throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      return DeskFragmentArgs(__desk, __date)
    }
  }
}
