/*
 * Holds the parcelable screen state: a request type, a destination access level, optional data and
 * an optional error. The no-argument constructor gives BASE, NONE and all nulls. The require
 * accessors throw IllegalStateException naming the current type, and toLoading copies the state
 * with only the type changed.
 */
package app.visitor.detail

import android.os.Parcel
import android.os.Parcelable
import app.visitor.AccessLevel
import com.mireno.data.legacy.models.Visitor
import app.card.StateError

data class BraroLixState(
    val type: RequestType,
    val destination: AccessLevel,
    val availabilities: Availabilities?,
    val title: String?,
    val visitor: Visitor?,
    val phoneNumber: String?,
    val error: StateError?
) : Parcelable {

    constructor(): this(
        type = RequestType.BASE,
        destination = AccessLevel.NONE,
        availabilities = null,
        title = null,
        visitor = null,
        phoneNumber = null,
        error = null
    )

    fun requireAvailabilities(): Availabilities {
        val message = "Availabilities is null when state type is ${type}"
        return checkNotNull(availabilities) { message }
    }

    fun requireVisitor(): Visitor {
        val message = "Visitor is null when state type is ${type}"
        return checkNotNull(visitor) { message }
    }

    fun toLoading(): BraroLixState {
        return copy(type = RequestType.LOADING)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order is: type name, destination name, availabilities flag and body, title,
     * visitor, phone number, error flag and body. BraroLixStateCreator must read the fields back
     * in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are stored by name, so renaming a constant stops older parcels from restoring.
        out.writeString(type.name)
        out.writeString(destination.name)
        val availabilities = availabilities
        // A 1 is followed by the body, while a 0 stands alone for null.
        if (availabilities != null) {
            out.writeInt(1)
            availabilities.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(title)
        out.writeParcelable(visitor, flags)
        out.writeString(phoneNumber)
        val error = error
        if (error != null) {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BraroLixState> =
            BraroLixStateCreator
    }
}
