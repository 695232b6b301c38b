/*
 * Navigation action from the home screen to the desk screen that carries a Desk and a Date. Each
 * read of arguments builds a new Bundle and stores each value under its key, as a Parcelable or a
 * Serializable depending on its class.
 */
package app.home.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.data.legacy.models.Desk
import java.io.Serializable
import java.util.Date

data class HomeToDeskDirections(
    val desk: Desk,
    val date: Date,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_homeFragment_to_deskFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The test uses the declared class, not the runtime instance. Parcelable is chosen
            // when both interfaces apply, and a class with neither throws before any bundle is
            // returned.
            if (Parcelable::class.java.isAssignableFrom(Desk::class.java)) {
                bundle.putParcelable("desk", desk as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Desk::class.java)) {
                bundle.putSerializable("desk", desk as Serializable)
            } else {
                throw UnsupportedOperationException(Desk::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // java.util.Date implements Serializable and not Parcelable, so the date is stored
            // through putSerializable.
            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                bundle.putParcelable("date", date as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                bundle.putSerializable("date", date as Serializable)
            } else {
                throw UnsupportedOperationException(Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    override fun toString(): String {
        return "ActionHomeFragmentToDeskFragment(desk=$desk, date=$date)"
    }
}
