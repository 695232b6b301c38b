/*
 * Navigation action from the BraroDor fragment to the scheduling fragment that always carries
 * fixed arguments: no date, no reservation id, and both flags false. It holds no fields, so every
 * instance equals every other and all instances share one hash code.
 */
package brarodor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import java.io.Serializable
import java.util.Date

class ActionBraroDorToScheduling : NavDirections {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ActionBraroDorToScheduling -> false
            else -> true
        }
    }


    override val actionId = R.id.action_braroDorFragment_to_schedulingFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // java.util.Date implements Serializable but not Parcelable, so the second branch runs
            // and stores a null date under the "date" key.
            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                result.putParcelable("date", null)
            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                result.putSerializable("date", null)
            }
            result.putBoolean("inviteMorePeople", false)
            result.putString("reservationId", null)
            result.putBoolean("showBackButton", false)
            return result
        }

    override fun hashCode(): Int {
        // The value is the same for every instance: false hashes to 1237, so the result is 961 *
        // 1237 + 1237 = 1189994, which keeps the hash consistent with equals.
        var result = 961 * false.hashCode()
        result = result + false.hashCode()

        return result
    }

    override fun toString(): String
    { return "ActionBraroDorFragmentToSchedulingFragment(date=null, inviteMorePeople=false, reservationId=null, showBackButton=false)" }
}
