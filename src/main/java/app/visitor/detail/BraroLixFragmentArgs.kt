/*
 * Rebuilds the visitor detail screen's navigation arguments from a Bundle, reading each of the
 * five keys on its own. Absent keys leave visitor, entryId and inviteId null and both touchless
 * flags false, so an empty Bundle still yields a valid instance.
 */
package app.visitor.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.data.legacy.models.Visitor
import java.io.Serializable
import support.BundleSupport

data class BraroLixFragmentArgs(
    val visitor: Visitor?,
    val entryId: String?,
    val inviteId: String?,
    val isTouchlessSignInPresenceRequired: Boolean,
    val isTouchlessSignInAvailable: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraroLixFragmentArgs {
            val visitor: Visitor?
            if (BundleSupport.hasArgument(bundle, "bundle", BraroLixFragmentArgs::class.java, "visitor")) {
                // The visitor is read only after checking that Visitor implements Parcelable or
                // Serializable; if it implements neither, fromBundle throws instead of reading.
                if (!Parcelable::class.java.isAssignableFrom(Visitor::class.java) && !Serializable::class.java.isAssignableFrom(
                        Visitor::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${Visitor::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast to Visitor? turns a stored null into null, but a stored value of
                // another type throws ClassCastException.
                visitor = bundle["visitor"] as Visitor?
            } else {
                visitor = null
            }
            // entryId and inviteId stay null both when the key is missing and when it maps to
            // null.
            val entryId: String? = if (bundle.containsKey("entryId")) {
                bundle.getString("entryId")
            } else {
                null
            }
            val inviteId: String? = if (bundle.containsKey("inviteId")) {
                bundle.getString("inviteId")
            } else {
                null
            }
            // Checking containsKey first makes the false default for a missing flag explicit.
            val isTouchlessSignInPresenceRequired: Boolean =
                if (bundle.containsKey("isTouchlessSignInPresenceRequired")) {
                    bundle.getBoolean("isTouchlessSignInPresenceRequired")
                } else {
                    false
                }
            val isTouchlessSignInAvailable: Boolean =
                if (bundle.containsKey("isTouchlessSignInAvailable")) {
                    bundle.getBoolean("isTouchlessSignInAvailable")
                } else {
                    false
                }
            return BraroLixFragmentArgs(
                visitor, entryId, inviteId,
                isTouchlessSignInPresenceRequired, isTouchlessSignInAvailable
            )
        }
    }
}
