package attendancetab

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.attendance.AttendanceComponentState
import app.attendance.AttendanceEventType
import app.attendance.BannerClickIntent
import attendance.WeeklyAttendanceBanner
import app.core.showErrorSnackbarIfVisible
import com.mireno.app.databinding.FragmentSchedulingBinding
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel

/**
 * The scheduling screen's attendance tab: shown once attendance has loaded (the weekly attendance banner), hidden while it loads,
 * and a failed load is reported with the error's snackbar.
 */
class AttendanceTabHelper(
    val fragment: SchedulingFragment,
    val composeView: ComposeView,
    val binding: FragmentSchedulingBinding,
    val viewModel: AttendanceComponentViewModel,
    val scheduleViewModel: ScheduleViewModel,
) {
    fun handleAttendanceError(state: AttendanceComponentState) {
        when (state.type) {
            AttendanceEventType.EMPLOYEE_ATTENDANCE_LOADED -> {
                composeView.visibility = View.VISIBLE
                // The week's average as the attendance banner; a tap asks for the attendance help.
                composeView.setContent {
                    WeeklyAttendanceBanner.WeeklyAttendanceBannerView(state.attendanceValue) {
                        viewModel.handleAction(BannerClickIntent)
                    }
                }
            }
            AttendanceEventType.ERROR -> {
                composeView.visibility = View.GONE
                fragment.showErrorSnackbarIfVisible(state.error)
            }
            else -> Unit
        }
    }
}
