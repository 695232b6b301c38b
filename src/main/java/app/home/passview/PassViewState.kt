/*
 * Holds one immutable snapshot of the pass view screen. The no-argument constructor gives a BASE
 * state with no properties, QR code, date or error. Parceling writes and reads the fields in one
 * fixed order that both sides must keep.
 */
package app.home.passview

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.home.support.Destination
import app.home.support.FlagParcelableC
import app.attendance.week.ParcelCreator
import java.util.Date

/**
 * Contains the UI state of the pass view screen.
 *
 * @param type The kind of state this is.
 * @param connectedPropertyList The list of connected properties.
 */
data class PassViewState(
    val type: ReportKind,
    val connectedPropertyList: List<Parcelable>,
    val qrCodeUrl: String?,
    val expirationDate: Date?,
    val destination: Destination,
    val error: StateError?
) : Parcelable {
    /**
     * Construct a base instance of [PassViewState].
     */
    constructor() : this(
        ReportKind.BASE,
        emptyList(),
        null,
        null,
        FlagParcelableC,
        null
    )

    override fun describeContents() = 0

    /**
     * The write order must match the reads in CREATOR exactly: type, list count and items, URL,
     * date, destination, error flag and error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by enum name, so renaming a ReportKind constant breaks restoring state saved
        // under the old name.
        dest.writeString(type.name)
        // The count is written first so CREATOR can rebuild the list with List(size).
        dest.writeInt(connectedPropertyList.size)
        connectedPropertyList.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(qrCodeUrl)
        dest.writeSerializable(expirationDate)
        dest.writeParcelable(destination, flags)
        // A 0 or 1 flag tells the reader whether StateError data follows.
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }

    /**
     * The !! reads assume a parcel written by writeToParcel; a null type, list element or
     * destination throws on read.
     */
    companion object {
        /**
         * The [Parcelable.Creator] for [PassViewState].
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PassViewState> = ParcelCreator { parcel ->
            PassViewState(
                ReportKind.valueOf(parcel.readString()!!),
                List(parcel.readInt()) { parcel.readParcelable<Parcelable>(PassViewState::class.java.classLoader)!! },
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readParcelable<Destination>(PassViewState::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel),
            )
        } as Parcelable.Creator<PassViewState>
    }
}
