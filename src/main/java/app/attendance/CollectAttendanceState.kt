package app.attendance

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Suspends while the channel stays open. receiveAsFlow delivers each intent once to
 * ViewModelEventCollector as its attendance events (kind 20).
 */
internal suspend fun AttendanceComponentViewModel.collectAttendanceState() {
    attendanceEvents.value.receiveAsFlow().collect(
        ViewModelEventCollector(this, 20)
    )
}
