/*
 * Holds the deliveries screen state as an immutable data class and writes it into a Parcel.
 * Reading it back is done by the shared CREATOR, so that side must follow the same field order and
 * flags used here.
 */
package app.deliveries

import android.os.Parcel
import android.os.Parcelable
import app.models.parcelable.ParcelCreator
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.DeliveriesState.Type as DeskSlotSelected
import app.card.StateError

data class DeliveriesState(
    val type: DeskSlotSelected = DeskSlotSelected.BASE,
    val deliveryItem: DeliveryItem? = null,
    val deliveryId: String? = null,
    val shouldShowFilter: Boolean = true,
    val error: StateError? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is written by its enum constant name, so the reader must resolve it with the
        // same constant names.
        parcel.writeString(type.name)
        // Each nullable object is preceded by a 0 or 1 presence flag, so the reader knows whether
        // contents follow.
        if (deliveryItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryItem.writeToParcel(parcel, flags)
        }
        parcel.writeString(deliveryId)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (shouldShowFilter) 1 else 0)
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(5)
    }
}
