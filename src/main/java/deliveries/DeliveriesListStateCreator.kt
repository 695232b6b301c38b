/*
 * Rebuilds a DeliveriesListState from a Parcel by reading its fields one at a time in a fixed
 * order. That order is the listing kind by name, two counted lists of DeliveryItem, a counted list
 * of adapter items, two flags, an optional destination and an optional selected delivery, the page
 * number, a counted list of delivery areas, and an optional error. Any change to what
 * writeToParcel writes must be mirrored here at the same position, or every later field reads the
 * wrong data.
 */
package deliveries

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.deliveries.DeliveryDetailAction
import com.mireno.data.legacy.models.DeliveryArea as DeliveryAreaRegion
import com.mireno.app.ui.models.DeliveryItem

/** Reads a [DeliveriesListState] in the order its writeToParcel wrote it. */
object DeliveriesListStateCreator : Parcelable.Creator<DeliveriesListState> {
    /**
     * Silences the deprecation warning for the class-loader form of readParcelable used below.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): DeliveriesListState {
        // valueOf throws IllegalArgumentException when the stored name matches no ListingKind
        // constant, and !! throws on a null string.
        val type = ListingKind.valueOf(parcel.readString()!!)
        val pendingCount = parcel.readInt()
        val pendingDeliveries = ArrayList<DeliveryItem>(pendingCount)
        // Each list is stored as its size followed by that many items, so a count of 2 reads two
        // DeliveryItems directly through DeliveryItem.CREATOR, with no class name before them.
        repeat(pendingCount) { pendingDeliveries.add(DeliveryItem.CREATOR.createFromParcel(parcel)) }
        val pickedUpCount = parcel.readInt()
        val pickedUpDeliveries = ArrayList<DeliveryItem>(pickedUpCount)
        repeat(pickedUpCount) { pickedUpDeliveries.add(DeliveryItem.CREATOR.createFromParcel(parcel)) }
        // Adapter items and regions were written with writeParcelable, which records each item's
        // class, so they are read back with this class's class loader.
        val adapterCount = parcel.readInt()
        val adapterItems = ArrayList<ListItem>(adapterCount)
        repeat(adapterCount) { adapterItems.add(parcel.readParcelable(DeliveriesListState::class.java.classLoader)!!) }
        val loadingMore = parcel.readInt() != 0
        val hasMorePages = parcel.readInt() != 0
        // Each nullable value is preceded by an int flag, where 0 means null and nothing more is
        // read, and any other value means the value follows.
        val destination = if (parcel.readInt() == 0) null else DeliveryDetailAction.valueOf(parcel.readString()!!)
        val delivery = if (parcel.readInt() == 0) null else DeliveryItem.CREATOR.createFromParcel(parcel)
        val page = parcel.readInt()
        val areaCount = parcel.readInt()
        val deliveryAreas = ArrayList<DeliveryAreaRegion>(areaCount)
        repeat(areaCount) { deliveryAreas.add(parcel.readParcelable(DeliveriesListState::class.java.classLoader)!!) }
        val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
        return DeliveriesListState(
            type, pendingDeliveries, pickedUpDeliveries, adapterItems, loadingMore, hasMorePages, destination,
            delivery, page, deliveryAreas, error,
        )
    }

    override fun newArray(size: Int): Array<DeliveriesListState?> = arrayOfNulls(size)
}
