/*
 * Describes the navigation action from the visitor list to the BraroLix screen. actionId names the
 * graph action, and arguments builds a fresh Bundle with the visitor and four fixed extras each
 * time it is read. equals and hashCode make two directions with the same visitor compare equal.
 */
package app.visitor.list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.mireno.app.R
import com.mireno.data.legacy.models.Visitor

import java.io.Serializable

internal class ActionVisitorListFragmentToBraroLixFragment(internal val visitor: Visitor?) :
    NavDirections {

    override val actionId: Int
        get() = R.id.action_visitorListFragment_to_braroLixFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Visitor is stored as Parcelable if it implements that interface, otherwise as
            // Serializable; if it implements neither, no visitor key is written.
            if (Parcelable::class.java.isAssignableFrom(Visitor::class.java)) {
                bundle.putParcelable("visitor", visitor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Visitor::class.java)) {
                bundle.putSerializable("visitor", visitor as Serializable?)
            }
            // entryId and inviteId are private vals initialized to null, so these keys always hold
            // null and both flags always hold false.
            bundle.putString("entryId", entryId)
            bundle.putString("inviteId", inviteId)
            bundle.putBoolean("isTouchlessSignInPresenceRequired", isTouchlessSignInPresenceRequired)
            bundle.putBoolean("isTouchlessSignInAvailable", isTouchlessSignInAvailable)
            return bundle
        }

    private val entryId: String? = null

    private val inviteId: String? = null

    private val isTouchlessSignInPresenceRequired: Boolean = false

    private val isTouchlessSignInAvailable: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionVisitorListFragmentToBraroLixFragment) return false
        if (visitor != other.visitor) return false
        if (entryId != other.entryId) return false
        if (inviteId != other.inviteId) return false
        return true
    }

    /**
     * Each field is folded in by multiplying by 31. For a null visitor, the two null strings add 0
     * and each false flag adds Boolean's 1237, giving 1237*31+1237 = 39584.
     */
    override fun hashCode(): Int {
        var result = visitor?.hashCode() ?: 0
        result =
            result * 31 + (entryId?.hashCode() ?: 0)
        result =
            result * 31 + (inviteId?.hashCode() ?: 0)
        result =
            result * 31 + isTouchlessSignInPresenceRequired.hashCode()
        return result * 31 + isTouchlessSignInAvailable.hashCode()
    }

    override fun toString(): String {
        return "ActionVisitorListFragmentToBraroLixFragment(visitor=$visitor, entryId=null, inviteId=null, isTouchlessSignInPresenceRequired=false, isTouchlessSignInAvailable=false)"
    }
}
