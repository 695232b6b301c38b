/*
 * Queues an intent on the component's attendance event channel for the collector to handle.
 */
package app.attendance

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel

internal suspend fun AttendanceComponentViewModel.sendAttendanceIntent(intent: AttendanceIntent) {
    attendanceEvents.value.send(intent)
}
