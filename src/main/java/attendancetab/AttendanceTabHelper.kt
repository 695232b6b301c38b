package attendancetab

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.attendance.AttendanceComponentState
import app.attendance.AttendanceEventType
import app.attendance.BannerClickIntent
import attendance.WeeklyAttendanceBanner
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import com.mireno.app.R
import com.mireno.app.databinding.FragmentSchedulingBinding
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel

/**
 * The scheduling screen's attendance tab: shown once attendance has loaded (the weekly attendance banner), hidden while it loads,
 * and a failed load is reported with the error's snackbar. A banner tap opens the attendance help sheet with the loaded
 * week and average (the attendance query carries no check-in count: the sheet's default, 0).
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
            AttendanceEventType.DISPLAY_ATTENDANCE_HELP -> {
                fragment.findNavController().navigateSafely(
                    R.id.action_schedulingFragment_to_attendanceHelpDialog,
                    bundleOf(
                        "startDate" to state.startDate,
                        "endDate" to state.endDate,
                        "averageAttendance" to (state.attendanceValue ?: 0.0).toFloat(),
                    )
                )
                // Handled: the banner stays, and a redrawn view does not open the sheet again.
                viewModel.getAttendanceState().value = state.copy(type = AttendanceEventType.EMPLOYEE_ATTENDANCE_LOADED)
            }
            AttendanceEventType.ERROR -> {
                composeView.visibility = View.GONE
                fragment.showErrorSnackbarIfVisible(state.error)
            }
            else -> Unit
        }
    }
}
