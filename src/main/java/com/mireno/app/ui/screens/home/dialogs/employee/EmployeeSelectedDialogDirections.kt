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
        // The keys must match those read by EmployeeSelectedDialogArgs.fromBundle. The date is
        // stored as epoch milliseconds, and activeReservationId is put even when null because
        // fromBundle requires the key.
        val launchArgs = bundleOf(
            "mode" to mode,
            "employee" to employee,
            "activeReservationId" to activeReservationId,
            "scheduleDate" to scheduleDate,
            "reservationDate" to date.time,
        )
        controller.navigateSafely(type, launchArgs)
    }
}
