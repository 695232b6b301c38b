/*
 * Parcelable snapshot of the explore component: list kind, delivery areas, counts, enabled flags
 * and the navigation destination.
 */
package app.explore

import android.os.Parcelable
import app.home.support.Destination
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreComponentState(
    val type: ListKind,
    val deliveryAreaList: List<Parcelable>,
    val deliveryCount: Int,
    val visitorCount: Int,
    val deliveriesEnabled: Boolean,
    val visitorsEnabled: Boolean,
    val bookRoomsEnabled: Boolean,
    val showEmergencyNotifications: Boolean,
    val destination: Destination
) : Parcelable {
    /**
     * Returns a copy with type NAVIGATE and the new destination; every other field is kept.
     */
    fun withDestination(destination: Destination): ExploreComponentState {
        return copy(type = ListKind.NAVIGATE, destination = destination)
    }
}
