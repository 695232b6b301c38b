/*
 * Sends an attendance intent through the channel currently held by eventChannel.
 */
package app.attendance.week

import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel

suspend fun AttendanceWeekComponentViewModel.sendAttendanceEventTask(event: AttendanceIntent) {
    eventChannel.value.send(event)
}
