/*
 * Holds the immutable state of the delivery detail screen: its status, the loaded delivery,
 * navigation data and an optional error. The state is written to and read from a Parcel by hand.
 * writeToParcel and CREATOR must keep the same field order and the same presence markers, where
 * each nullable object is preceded by an int that is 0 for null and 1 for present.
 */
package app.delivery.detail

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.deliveries.DeliveryDetailAction
import app.attendance.week.ParcelCreator
import com.mireno.app.ui.models.DeliveryItem

public data class DeliveryDetailState internal constructor(
    internal val type: DeliveryDetailStatus = DeliveryDetailStatus.BASE,
    public val delivery: DeliveryItem? = null,
    public val isModified: Boolean = false,
    public val destination: DeliveryDetailAction? = null,
    public val imageUrl: String? = null,
    public val modifiedDeliveryId: String? = null,
    public val error: StateError? = null
) : Parcelable {

    /**
     * Switches to NAVIGATION and replaces destination, imageUrl and modifiedDeliveryId together.
     * Any of these left out becomes null rather than keeping its old value, while delivery,
     * isModified and error are carried over.
     */
    internal fun navigateTo(
        newDestination: DeliveryDetailAction?,
        newImageUrl: String? = null,
        newModifiedDeliveryId: String? = null
    ): DeliveryDetailState =
            copy(
                type = DeliveryDetailStatus.NAVIGATION,
                destination = newDestination,
                imageUrl = newImageUrl,
                modifiedDeliveryId = newModifiedDeliveryId
            )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are stored by name and read back with valueOf, which throws on a name that no
        // longer exists.
        parcel.writeString(type.name)
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        // The boolean is stored as 1 or 0, and on reading any nonzero value counts as true.
        parcel.writeInt(if (isModified) 1 else 0)
        if (destination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(destination.name)
        }
        // The two strings have no marker int because writeString and readString already carry null
        // themselves.
        parcel.writeString(imageUrl)
        parcel.writeString(modifiedDeliveryId)
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<DeliveryDetailState> = ParcelCreator { parcel ->
            DeliveryDetailState(
                DeliveryDetailStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else DeliveryItem.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DeliveryDetailAction.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel),
            )
        } as Parcelable.Creator<DeliveryDetailState>
    }
}
