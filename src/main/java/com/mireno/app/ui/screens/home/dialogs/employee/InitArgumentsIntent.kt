/*
 * Carries the dialog's launch arguments as a ViewIntent. moveBackToLastDialog and
 * showSitNearbyButton default to null, while skipLogging and toolbarFilterMode must always be
 * passed.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Employee
import app.employee.directory.ViewIntent
import java.util.Date
import app.ui.map.MapEntryMode

data class InitArgumentsIntent(
    val mode: EmployeeSelectedDialog.Mode,
    val employee: Employee,
    val activeReservationId: String?,
    val date: Date,
    val scheduleDate: ScheduleDate?,
    val moveBackToLastDialog: Boolean? = null,
    val skipLogging: Boolean,
    val showSitNearbyButton: Boolean? = null,
    val toolbarFilterMode: MapEntryMode?,
) : ViewIntent()
