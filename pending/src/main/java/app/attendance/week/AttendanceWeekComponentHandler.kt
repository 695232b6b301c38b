package app.attendance.week

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import app.account.SessionManager2
import app.core.SnackbarAction
import app.core.showErrorSnackbarForBaseActivity
import app.core4.requireValue
import app.databinding.AnnouncementBinding
import attendance.week.weekView
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel

class AttendanceWeekComponentHandler(
    private val activity: EnvoyActivity,
    fragment: HomeFragment,
    private val binding: AnnouncementBinding,
    val viewModel: AttendanceWeekComponentViewModel,
) {
    init {
        // Starts hidden so nothing shows until a state arrives with at least one calendar or
        // schedule day.
        binding.composeView.visibility = View.GONE

        // Must run after the fragment's view exists. Observing with the view lifecycle stops
        // updates once that view is destroyed.
        val lifecycleOwner: LifecycleOwner? = fragment.viewLifecycleOwner
        val notFoundMessage = "${LifecycleOwner::class.java} is not found."
        if (lifecycleOwner == null) {
            throw IllegalStateException(notFoundMessage)
        }

        // Runs on every state emission. An ERROR state shows the snackbar, and the visibility and
        // content below are reapplied each time.
        viewModel.state.observe(lifecycleOwner) { state: AttendanceWeekComponentState ->
            if (state.loadState == LoadState.ERROR) {
                // The snackbar's OK action runs the error's own action, which may be null.
                showErrorSnackbarForBaseActivity(
                    activity,
                    state.error,
                    SnackbarAction(
                        labelResId = R.string.snack_bar_ok_action,
                        onClicked = state.error?.action
                    )
                )
            }

            binding.composeView.apply {
                // The view is hidden only when both day maps are empty. Either one having entries
                // shows it.
                if (viewModel.state.requireValue().calendarDayList.isEmpty() && viewModel.state.requireValue().scheduleDayList.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // The composition is disposed when the view tree's lifecycle is destroyed, not
                    // when the view detaches.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // This is called again on each emission with data. weekView gets the LiveData
                    // itself, and clicks and page changes come back as intents.
                    setContent {
                        weekView(
                            dataState = viewModel.state,
                            isFetchCalendar = viewModel.featureConfigManager.isFetchCalendar,
                            isMobileScheduleQueriesEnabled = viewModel.featureConfigManager.isMobileScheduleQueriesEnabled,
                            officeStartDate = viewModel.officeStartDate,
                            onDateClick = { date, status ->
                                viewModel.handleAction(
                                    AttendanceDateSelectedIntent(
                                        date,
                                        status
                                    )
                                )
                            },
                            onAttendanceClick = viewModel::launchAttendance,
                            onSchedulePageChange = { page ->
                                viewModel.handleAction(
                                    SchedulePageSelectedIntent(page)
                                )
                            },
                            onCalendarPageChange = { page ->
                                viewModel.handleAction(
                                    CalendarPageSelectedIntent(page)
                                )
                            },
                            primaryColor = (viewModel.userManager as SessionManager2).primaryColor,
                        )
                    }
                }
            }
        }
    }

}
