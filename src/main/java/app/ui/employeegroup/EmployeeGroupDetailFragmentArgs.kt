/*
 * Rebuilds the detail screen's navigation arguments from a Bundle: an optional WorkplaceGroup
 * under "group" and an optional id under "groupId". Either or both may come back null, so the
 * screen has to work with just one of them or with neither.
 */
package app.ui.employeegroup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.app.ui.models.WorkplaceGroup
import java.io.Serializable
import app.analytics.AnalyticsEvents

data class EmployeeGroupDetailFragmentArgs(
    val group: WorkplaceGroup?,
    val groupId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmployeeGroupDetailFragmentArgs {
            // The group is read only when AnalyticsEvents.containsArgument accepts the bundle for
            // the "group" key; otherwise it stays null.
            val group = if (AnalyticsEvents.containsArgument(bundle, "bundle", EmployeeGroupDetailFragmentArgs::class.java, "group")) {
                val value = when {
                    // Both branches read the value the same way; the checks only reject, with
                    // UnsupportedOperationException, a WorkplaceGroup type that is neither
                    // Parcelable nor Serializable.
                    Parcelable::class.java.isAssignableFrom(WorkplaceGroup::class.java) ->
                        bundle.get("group") as WorkplaceGroup?
                    Serializable::class.java.isAssignableFrom(WorkplaceGroup::class.java) ->
                        bundle.get("group") as WorkplaceGroup?
                    else -> throw UnsupportedOperationException(
                        WorkplaceGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                value
            } else {
                null
            }
            // A missing key gives null, and so does a key stored with a null value.
            val groupId = if (bundle.containsKey("groupId")) bundle.getString("groupId") else null
            return EmployeeGroupDetailFragmentArgs(group, groupId)
        }
    }
}
