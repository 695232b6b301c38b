/*
 * Holds the deliveries list screen state as an immutable value and writes it into a Parcel by
 * hand. Each field goes out in a fixed order, so that DeliveriesListStateCreator can rebuild the
 * state by reading the fields back in that same order.
 */
package deliveries

import android.os.Parcel
import android.os.Parcelable
import com.mireno.app.ui.models.DeliveryItem
import app.card.StateError
import app.deliveries.DeliveryDetailAction
import com.mireno.data.legacy.models.DeliveryArea as DeliveryAreaRegion

data class DeliveriesListState(
    val type: ListingKind,
    val pendingDeliveries: List<DeliveryItem>,
    val pickedUpDeliveries: List<DeliveryItem>,
    val adapterItems: List<ListItem>,
    val loadingMore: Boolean,
    val hasMorePages: Boolean,
    val destination: DeliveryDetailAction?,
    val delivery: DeliveryItem?,
    val page: Int,
    val deliveryAreas: List<DeliveryAreaRegion>,
    val error: StateError?,
) : Parcelable {

    /**
     * The default starts at page 1 on the base listing with no pages pending. Because hasMorePages
     * is false, loadMore does nothing until a fetch sets it.
     */
    constructor() : this(
        type = ListingKind.BASE,
        pendingDeliveries = emptyList(),
        pickedUpDeliveries = emptyList(),
        adapterItems = emptyList(),
        loadingMore = false,
        hasMorePages = false,
        destination = null,
        delivery = null,
        page = 1,
        deliveryAreas = emptyList(),
        error = null,
    )

    override fun describeContents(): Int = 0

    /**
     * The write order is part of the format, so reordering or adding a field here also requires
     * changing the creator's read sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // Each list is written as its size followed by its elements, so the reader knows how many
        // elements to read back.
        out.writeInt(pendingDeliveries.size)
        for (item in pendingDeliveries) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(pickedUpDeliveries.size)
        for (item in pickedUpDeliveries) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(adapterItems.size)
        for (item in adapterItems) {
            out.writeParcelable(item, flags)
        }
        // Booleans are stored as ints, with 1 for true and 0 for false.
        out.writeInt(if (loadingMore) 1 else 0)
        out.writeInt(if (hasMorePages) 1 else 0)
        // Each nullable field is preceded by a presence flag, 0 for null and 1 for present, and
        // its payload follows only when the flag is 1.
        if (destination == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Only the name of the destination is written, so it has to be restored from that
            // name.
            out.writeString(destination.name)
        }
        if (delivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            delivery.writeToParcel(out, flags)
        }
        out.writeInt(page)
        out.writeInt(deliveryAreas.size)
        for (region in deliveryAreas) {
            out.writeParcelable(region, flags)
        }
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = DeliveriesListStateCreator
    }
}
