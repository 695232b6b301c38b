/*
 * List row model for a coworker's reservation on a desk, carrying the flags that control how the
 * row displays. It provides a row-type level plus two comparisons: isSameItem for identity and
 * matchesItem for a change in what the row shows.
 */
package app.desk.sheet

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import app.user.model.EnvoyUser
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapReservation

data class CoworkerItem(
    val reservation: MapReservation,
    val desk: MapDesk,
    val employee: Employee? = null,
    val user: EnvoyUser? = null,
    val isAllDay: Boolean,
    val showPartialDay: Boolean,
    val showNeighborhood: Boolean,
    val disabled: Boolean = false,
) : ListItem() {

    override fun getLevel(): ItemViewType =
        ItemViewType.COWORKER_DESK

    /**
     * Returns true when the two rows are the same item but differ in any listed field, e.g. equal
     * ids with a new checkOutTime gives true; identical fields or different items give false.
     * disabled and user are not compared.
     */
    override fun matchesItem(item: ListItem): Boolean {
        if (item is CoworkerItem &&
            item.isSameItem(this)
        ) {
            val item = item as CoworkerItem
            return item.employee?.favorite != employee?.favorite ||
                    item.employee?.profilePictureUrl != employee?.profilePictureUrl ||
                    item.reservation.checkOutTime != reservation.checkOutTime ||
                    item.reservation.checkInTime != reservation.checkInTime ||
                    item.reservation.startTime != reservation.startTime ||
                    item.reservation.endTime != reservation.endTime ||
                    item.desk.deskId != desk.deskId ||
                    item.isAllDay != isAllDay ||
                    item.showPartialDay != showPartialDay ||
                    item.showNeighborhood != showNeighborhood
        }
        return false
    }

    /**
     * Identity needs employee id, user id, reservation id and desk id all to match; two null
     * employees or two null users count as equal.
     */
    override fun isSameItem(item: ListItem): Boolean {
        if (item is CoworkerItem) {
            val otherItem: CoworkerItem = item as CoworkerItem
            return otherItem.employee?.id == employee?.id &&
                    otherItem.user?.id == user?.id &&
                    otherItem.reservation.id == reservation.id &&
                    otherItem.desk.deskId == desk.deskId
        }
        return false
    }
}
