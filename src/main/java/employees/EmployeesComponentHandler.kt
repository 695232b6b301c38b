package employees

import com.mireno.app.databinding.FragmentHomeBinding
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import java.util.Date

/**
 * The home screen's scheduled-employees component: HomeFragment builds one per view and loads the
 * employees scheduled on a day through it.
 */
class EmployeesComponentHandler(
    val activity: EnvoyActivity,
    val fragment: HomeFragment,
    val binding: FragmentHomeBinding,
    val viewModel: EmployeesComponentViewModel,
    val homeViewModel: HomeViewModel,
    val attendanceViewModel: AttendanceWeekComponentViewModel,
    val officeCardViewModel: OfficeCardComponentViewModel
) {

    /** Loads the employees scheduled on [date] (the view model drops it while a load runs). */
    fun loadSchedule(date: Date) {
        viewModel.loadEmployees(date)
    }
}
