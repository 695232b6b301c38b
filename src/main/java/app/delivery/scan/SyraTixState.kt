/*
 * Holds the whole delivery-scan screen state as an immutable value and flattens it to and from a
 * Parcel. writeToParcel emits fields in declaration order, and CREATOR reads them back in the same
 * order through positional constructor arguments, so the two must change together. Nullable
 * primitives and the error use a leading 0/1 flag, while nullable strings and parcelables rely on
 * Parcel's own null handling.
 */
package app.delivery.scan

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.attendance.week.ParcelCreator
import com.mireno.data.core.models.DeliveryRecipient
import com.mireno.data.legacy.models.DeliveryArea

data class SyraTixState(
    val type: DeliveryScanStateType = DeliveryScanStateType.BASE,
    val deliveryAreaList: List<DeliveryArea> = listOf(),
    val activeDeliveryAreaIndex: Int = 0,
    val recipient: DeliveryRecipient? = null,
    val trackingNumber: String? = null,
    val carrierId: String? = null,
    val notes: String? = null,
    val scanBitmap: Bitmap? = null,
    val locationId: String? = null,
    val title: String = "",
    val message: String = "",
    val isExceeded: Boolean = false,
    val resultCode: Int? = null,
    val error: StateError? = null,
) : Parcelable {

    fun activeDeliveryArea(): DeliveryArea {
        // Throws IndexOutOfBoundsException when the list is empty, even with the default index 0.
        return deliveryAreaList[activeDeliveryAreaIndex] as DeliveryArea
    }

    /**
     * Moves the screen to the recipient step; every other field is kept from this state.
     */
    fun withRecipient(recipient: DeliveryRecipient?): SyraTixState {
        return copy(
            type = DeliveryScanStateType.DELIVERY_RECIPIENT,
            recipient = recipient,
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(type.name)

        // The size is written first so the reader knows how many areas follow.
        dest.writeInt(deliveryAreaList.size)
        val deliveryAreaListIter = deliveryAreaList.iterator()
        while (deliveryAreaListIter.hasNext()) {
            dest.writeParcelable(deliveryAreaListIter.next() as Parcelable, flags)
        }

        dest.writeInt(activeDeliveryAreaIndex)
        dest.writeParcelable(recipient, flags)
        dest.writeString(trackingNumber)
        dest.writeString(carrierId)
        dest.writeString(notes)
        dest.writeParcelable(scanBitmap, flags)
        dest.writeString(locationId)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeInt(if (isExceeded) 1 else 0)

        // Nullable values are prefixed with a presence flag
        if (resultCode == null) {
            dest.writeInt(0)
        } else {
            // Example: a resultCode of 5 writes 1 then 5, while null writes only 0.
            dest.writeInt(1)
            dest.writeInt(resultCode)
        }

        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val CREATOR = ParcelCreator { parcel ->
            val type = DeliveryScanStateType.valueOf(parcel.readString()!!)
            val count = parcel.readInt()
            val areas = ArrayList<DeliveryArea>(count)
            // Reads exactly count areas; a null area here throws.
            repeat(count) { areas.add(parcel.readParcelable<DeliveryArea>(DeliveryArea::class.java.classLoader)!!) }
            // Arguments are evaluated left to right, so each read consumes the Parcel in the
            // writer's order. Title and message are asserted non-null because the writer always
            // writes their non-null values, and a 0 flag skips the value read.
            SyraTixState(
                type, areas, parcel.readInt(),
                parcel.readParcelable(DeliveryRecipient::class.java.classLoader),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readParcelable(Bitmap::class.java.classLoader),
                parcel.readString(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel),
            )
        } as Parcelable.Creator<SyraTixState>
    }
}
