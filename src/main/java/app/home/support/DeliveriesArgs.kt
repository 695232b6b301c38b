/*
 * Parcels a Destination holding a list of Parcelables: the element count comes first, then each
 * element in list order, so a reader has to consume the count before the elements.
 */
package app.home.support

import android.os.Parcel
import android.os.Parcelable

internal data class DeliveriesArgs(
    val deliveryAreaList: List<Parcelable>,
) : Destination() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // An empty list writes only the count 0.
        out.writeInt(deliveryAreaList.size)
        for (deliveryArea in deliveryAreaList) {
            out.writeParcelable(deliveryArea, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "Deliveries(deliveryAreaList=$deliveryAreaList)"

    companion object {
        @JvmField
        val CREATOR = PermissionParcelableCreator(1) as Parcelable.Creator<DeliveriesArgs>
    }
}
