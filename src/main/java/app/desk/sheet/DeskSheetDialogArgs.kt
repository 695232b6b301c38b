/*
 * Holds the desk sheet dialog's navigation arguments and rebuilds them from a Bundle. The keys
 * deskId, interval and editingReservationId must be present, and deskId and interval must also be
 * non-null. isDeepLink and showEmployeeSchedule default to false when absent. Any violation throws
 * before an instance is created.
 */
package app.desk.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.data.core.models.Interval
import java.io.Serializable

data class DeskSheetDialogArgs(
    val deskId: String,
    val interval: Interval,
    val editingReservationId: String?,
    val isDeepLink: Boolean,
    val showEmployeeSchedule: Boolean,
) : NavArgs {
  companion object {
    @JvmStatic fun fromBundle(bundle: Bundle): DeskSheetDialogArgs {
      // The class loader is set before reading so that a Parcelable Interval can be unmarshalled
      // with this class's loader.
      bundle.setClassLoader(DeskSheetDialogArgs::class.java.classLoader)
      if (!bundle.containsKey("deskId")) {
        throw IllegalArgumentException("Required argument \"deskId\" is missing and does not have an android:defaultValue")
      }
      val deskId = bundle.getString("deskId")
          ?: throw IllegalArgumentException("Argument \"deskId\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("interval")) {
        throw IllegalArgumentException("Required argument \"interval\" is missing and does not have an android:defaultValue")
      }
      // This is a reflective check that Interval can be stored in a Bundle at all. Its outcome
      // depends only on the Interval type, never on the bundle's contents.
      if (!Parcelable::class.java.isAssignableFrom(Interval::class.java) &&
          !Serializable::class.java.isAssignableFrom(Interval::class.java)
          ) {
        throw UnsupportedOperationException(Interval::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A present key holding null still fails, so interval is never null in the result.
      val interval = bundle.get("interval") as Interval?
          ?: throw IllegalArgumentException("Argument \"interval\" is marked as non-null but was passed a null value.")
      // The key must exist, but its value may be null, which gives a null editingReservationId.
      if (!bundle.containsKey("editingReservationId")) {
        throw IllegalArgumentException("Required argument \"editingReservationId\" is missing and does not have an android:defaultValue")
      }
      val editingReservationId: String? = bundle.getString("editingReservationId")
      // A missing key means false, while a present key uses its stored boolean.
      val isDeepLink : Boolean = if (bundle.containsKey("isDeepLink")) {
        bundle.getBoolean("isDeepLink")
      } else {
        false
      }
      val showEmployeeSchedule : Boolean = if (bundle.containsKey("showEmployeeSchedule")) {
        bundle.getBoolean("showEmployeeSchedule")
      } else {
        false
      }
      return DeskSheetDialogArgs(deskId, interval, editingReservationId, isDeepLink, showEmployeeSchedule)
    }
  }
}
