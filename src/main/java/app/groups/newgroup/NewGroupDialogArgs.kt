/*
 * Holds the dialog's navigation arguments and rebuilds them from a Bundle. fromBundle reads an
 * optional "mode" key, defaulting to NEW_GROUP when it is absent, and an optional "groupId" key,
 * defaulting to null.
 */
package app.groups.newgroup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode
import java.io.Serializable

data class NewGroupDialogArgs(
     val mode: NewGroupMode,
     val groupId: String?
 ) : NavArgs {

     companion object {
     @JvmStatic
          fun fromBundle(bundle: Bundle): NewGroupDialogArgs {
              val mode: NewGroupMode
              // The class loader is set before any read so that a parcelable mode value can be
              // unmarshalled with this module's classes.
              bundle.setClassLoader(NewGroupDialogArgs::class.java.getClassLoader())
              if (bundle.containsKey("mode")) {
                  // The check runs at runtime on the class and throws only when the mode type is
                  // neither Parcelable nor Serializable; enums are Serializable, so they pass.
                  if (!Parcelable::class.java.isAssignableFrom(NewGroupMode::class.java) &&
                      !Serializable::class.java.isAssignableFrom(NewGroupMode::class.java)) {
                      throw UnsupportedOperationException(NewGroupMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                  }
                  // A key that is present but maps to null is rejected, not replaced by the
                  // default.
                  mode = (bundle.get("mode") as NewGroupMode?
                      ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value."))
              } else {
                  mode = NewGroupMode.NEW_GROUP
              }
              // A present "groupId" key holding a null string still yields null, the same as a
              // missing key.
              val groupId: String?
              groupId = if (bundle.containsKey("groupId")) bundle.getString("groupId") else null
              return NewGroupDialogArgs(mode, groupId)
          }
      }
}
