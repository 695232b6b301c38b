/*
 * Navigation arguments for the visitor area sheet, a required visitor area and floor name, rebuilt
 * from a Bundle by fromBundle.
 */
package app.maps.visitorsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.analytics.AnalyticsEvents
import com.mireno.data.legacy.models.VisitorArea
import java.io.Serializable

data class VisitorAreaSheetDialogArgs(
  val visitorArea: VisitorArea,
  val floorName: String
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): VisitorAreaSheetDialogArgs {
      // When containsArgument returns false, fromBundle throws a missing-argument
      // IllegalArgumentException, so visitorArea is reported before floorName when both are
      // absent.
      if(AnalyticsEvents.containsArgument(bundle, "bundle", VisitorAreaSheetDialogArgs::class.java, "visitorArea")) {
        // The check is on the VisitorArea type, so it gives the same answer on every call.
        if (Parcelable::class.java.isAssignableFrom(VisitorArea::class.java) ||
          Serializable::class.java.isAssignableFrom(VisitorArea::class.java))
        {
          // A key that is present but holds null fails here, separately from a missing key.
          val visitorArea = bundle["visitorArea"] as VisitorArea? ?: throw IllegalArgumentException(
              "Argument \"visitorArea\" is marked as non-null but was passed a null value."
            )

          // floorName needs both the key and a non-null string; each failure throws
          // IllegalArgumentException with its own message.
          if(bundle.containsKey("floorName")) {
            val floorName = bundle.getString("floorName") ?: throw IllegalArgumentException(
                "Argument \"floorName\" is marked as non-null but was passed a null value.")

            return VisitorAreaSheetDialogArgs(visitorArea, floorName)

          } else { throw IllegalArgumentException("Required argument \"floorName\" is missing and does not have an android:defaultValue") }

        } else {
          throw UnsupportedOperationException(VisitorArea::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else { throw IllegalArgumentException("Required argument \"visitorArea\" is missing and does not have an android:defaultValue") }
    }
  }
}
