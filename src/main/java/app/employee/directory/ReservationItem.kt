/*
 * Describes one reservation row for the list adapter: the reservation, how its time is shown,
 * which action buttons appear and their styling flags. isSameItem pairs rows by reservation id,
 * and matchesItem compares the fields that the row's display uses.
 */
package app.employee.directory

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation

data class ReservationItem(
    val reservation: Reservation,
    val isOnSite: Boolean,
    val isAllDay: Boolean,
    val partialDayTreatment: Boolean,
    val delegatedBooker: Employee?,
    val primaryButton: ButtonType = ButtonType.NONE,
    val secondaryButton: ButtonType = ButtonType.NONE,
    val backgroundColor: Int = 0,
    val textColorInt: Int = 0,
    val showProgressOnPrimaryTap: Boolean = false,
    val showProgressOnSecondaryTap: Boolean = true,
    val useBackgroundColor: Boolean = false,
    val disabled: Boolean = false
) : ListItem() {

    override fun getLevel(): ItemViewType = ItemViewType.RESERVATION_VIEW

    override fun isSameItem(item: ListItem): Boolean {
        return item is ReservationItem && item.reservation.id == reservation.id
    }

    /**
     * Returns true only when both items share a reservation id and at least one listed field
     * differs. A copy moved to another desk gives true, and an identical copy gives false.
     * delegatedBooker, the colors, useBackgroundColor and disabled are not compared.
     */
    override fun matchesItem(item: ListItem): Boolean {
        return item is ReservationItem &&
            item.reservation.id == reservation.id &&
            (item.reservation.desk.deskId != reservation.desk.deskId ||
             item.reservation.startTime != reservation.startTime ||
             item.reservation.endTime != reservation.endTime ||
             item.reservation.checkInTime != reservation.checkInTime ||
             item.isAllDay != isAllDay ||
             item.partialDayTreatment != partialDayTreatment ||
             item.isOnSite != isOnSite ||
             item.primaryButton != primaryButton ||
             item.secondaryButton != secondaryButton ||
             item.showProgressOnPrimaryTap != showProgressOnPrimaryTap ||
             item.showProgressOnSecondaryTap != showProgressOnSecondaryTap)
    }
}
