/*
 * Retry callback for a failed attendance load: calling it with any view ignores the view and
 * reloads attendance for the captured start and end dates.
 */
package app.attendance

import android.view.View
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import java.util.Date

internal class AttendanceRangeClickAction(
    private val viewModel: AttendanceComponentViewModel,
    private val startDate: Date,
    private val endDate: Date
) : (View) -> Unit {
    override fun invoke(p1: View) {
        viewModel.loadAttendance(startDate, endDate)
    }
}
