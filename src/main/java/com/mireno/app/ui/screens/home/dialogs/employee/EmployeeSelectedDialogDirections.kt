/*
 * Packs the employee-selected dialog's arguments into a Bundle and navigates with it by the given
 * navigation id. The keys are the ones EmployeeSelectedDialogArgs.fromBundle reads back.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Employee
import app.core4.navigateSafely
import java.util.Date

object EmployeeSelectedDialogDirections {
    @JvmStatic
    fun toEmployeeSelectedDialog(
        controller: NavController,
        type: Int,
        mode: EmployeeSelectedDialog.Mode,
        employee: Employee,
        activeReservationId: String?,
        scheduleDate: ScheduleDate?,
        date: Date,
    ) {
        // The Date is stored as its epoch milliseconds under reservationDate. scheduleDate and
        // activeReservationId are put even when null, so the keys exist; fromBundle accepts null
        // for both.
        val launchArgs = bundleOf(
            "mode" to mode,
            "employee" to employee,
            "activeReservationId" to activeReservationId,
            "scheduleDate" to scheduleDate,
            "reservationDate" to date.time,
        )
        // type is passed to navigateSafely unchanged as the navigation id.
        controller.navigateSafely(type, launchArgs)
    }
}

/**
 * Opens the selected-coworker sheet by the navigation action [type] (the map's and the schedule's openers call it
 * this way); see [EmployeeSelectedDialogDirections.toEmployeeSelectedDialog].
 */
fun NavController.navigateToEmployeeSelectedDialog(
    type: Int,
    mode: EmployeeSelectedDialog.Mode,
    employee: Employee,
    activeReservationId: String?,
    scheduleDate: ScheduleDate?,
    date: Date,
) = EmployeeSelectedDialogDirections.toEmployeeSelectedDialog(this, type, mode, employee, activeReservationId, scheduleDate, date)
