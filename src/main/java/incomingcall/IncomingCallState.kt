/*
 * Holds the incoming-call screen's state: call type, optional route, title, body and error. It
 * flattens that state into a Parcel so it can be saved and restored. writeToParcel and CREATOR
 * must stay in lockstep, writing and reading the same fields in the same order.
 */
package incomingcall

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import incomingcall.IncomingCallType as LinkType
import app.card.ScreenRoute
import app.card.StateError

data class IncomingCallState(
    val type: LinkType,
    val callAssistanceData: ScreenRoute?,
    val title: String?,
    val body: String?,
    val error: StateError?
): Parcelable {

    /**
     * Builds the starting state, with type BASE and every other field null.
     */
    constructor(): this(
        LinkType.BASE, null,null, null, null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by its enum name, so renaming a constant makes valueOf throw when an
        // older parcel is read.
        parcel.writeString(type.name)
        parcel.writeParcelable(callAssistanceData, flags)
        parcel.writeString(title)
        parcel.writeString(body)
        // Presence flag followed by the error's own fields
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            // Read in the order writeToParcel writes: the route with no flag of its own, the error
            // behind its int flag.
            IncomingCallState(
                LinkType.valueOf(parcel.readString()!!),
                parcel.readParcelable<ScreenRoute>(IncomingCallState::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
