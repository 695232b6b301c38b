/*
 * Holds the delivery sheet's UI state and writes it into a Parcel by hand. writeToParcel and
 * CREATOR must keep the same field order and encoding, because the reader has no tags to find
 * fields by. Adding a field means changing both.
 */
package app.delivery.dialog

import android.os.Parcel
import android.os.Parcelable
import app.card.createParcel
import errors.CallError
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.data.legacy.models.DeliveryArea

data class DeliveryAreaSheetState(
    val type: DeliveryType,
    val error: CallError?,
    val deliveryArea: DeliveryArea?,
    val deliveryList: List<DeliveryItem>,
    val deliveryListSelected: List<DeliveryItem>,
    val floorName: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The type is stored by constant name and rebuilt with valueOf, so renaming a constant
            // breaks restoring parcels written before the rename.
            writeString(type.name)
            // A 0 or 1 flag marks whether an error follows, because CallError is written inline
            // with no null marker of its own.
            writeInt(if (error == null) 0 else 1)
            error?.writeToParcel(this, flags)
            writeParcelable(deliveryArea, flags)
            // Lists are written as their size followed by each item
            writeInt(deliveryList.size)
            deliveryList.forEach { it.writeToParcel(this, flags) }
            writeInt(deliveryListSelected.size)
            deliveryListSelected.forEach { it.writeToParcel(this, flags) }
            writeString(floorName)
        }
    }

    companion object {
        // Creator shared by several parcelable types, selected by its index
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = createParcel { parcel ->
            // Read in writeToParcel's order: type, flagged error, area, the two lists, floor name.
            val type = DeliveryType.valueOf(parcel.readString()!!)
            val error = if (parcel.readInt() == 0) null else CallError.CREATOR.createFromParcel(parcel)
            val area = parcel.readParcelable<DeliveryArea>(DeliveryAreaSheetState::class.java.classLoader)
            // List(n) reads exactly the written count, so each item must read back exactly what it
            // wrote.
            val deliveryList = List(parcel.readInt()) { DeliveryItem.CREATOR.createFromParcel(parcel) }
            val selected = List(parcel.readInt()) { DeliveryItem.CREATOR.createFromParcel(parcel) }
            DeliveryAreaSheetState(type, error, area, deliveryList, selected, parcel.readString()!!)
        }
    }
}
