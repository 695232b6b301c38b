/*
 * Binds the week component's compose view to the view model's state by observing it for the
 * fragment's view lifecycle. Each emission may first show an error snackbar, then either hides the
 * view when no days are loaded or sets the week view as its compose content. The week view's
 * callbacks turn taps and swipes into intents. Day taps and page changes go through handleAction,
 * carrying the day's status from dayStatus, while advancing past the last week goes through
 * onIntent.
 */
package app.attendance.week

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import app.account.SessionManager2
import app.models.convert.checkedIn
import app.models.convert.isVisibleToday
import app.models.convert.schedulable
import app.models.convert.scheduled
import app.core.SnackbarAction
import app.core.showErrorSnackbarForBaseActivity
import app.core4.requireValue
import app.databinding.AttendanceWeekBinding as AnnouncementBinding
import attendance.week.weekView
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import com.mireno.app.ui.models.ScheduleDate
import java.util.Date
import unnamed.AttendanceDayType

class AttendanceWeekComponentHandler(
    private val activity: EnvoyActivity,
    fragment: HomeFragment,
    private val binding: AnnouncementBinding,
    val viewModel: AttendanceWeekComponentViewModel,
) {
    init {
        // The view stays hidden until a state with at least one loaded day arrives.
        binding.composeView.visibility = View.GONE

        // Observing needs a view lifecycle owner; construction fails with IllegalStateException
        // when this one is null.
        val lifecycleOwner: LifecycleOwner? = fragment.viewLifecycleOwner
        val notFoundMessage = "${LifecycleOwner::class.java} is not found."
        if (lifecycleOwner == null) {
            throw IllegalStateException(notFoundMessage)
        }

        // LiveData removes this observer once the view lifecycle is destroyed, so updates stop
        // with the view.
        viewModel.state.observe(lifecycleOwner) { state: AttendanceWeekComponentState ->
            if (state.loadState == LoadState.ERROR) {
                // The snackbar's OK action runs the error's own action, which is null when the
                // state carries no error.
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
                // Visibility is decided from the holder's current value, not the observed
                // parameter; for example, empty calendar and schedule maps hide the view, while
                // one day in either shows it.
                if (viewModel.state.requireValue().calendarDayList.isEmpty() && viewModel.state.requireValue().scheduleDayList.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // The composition is disposed when the view tree's lifecycle is destroyed, not
                    // when the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // Content is set again on every emission that has days, replacing the previous
                    // composition.
                    setContent {
                        weekView(
                            weekView = viewModel.state,
                            // The API loader fills the calendar days, the legacy loader the schedule days.
                            todayVisible = viewModel.featureConfigManager.isMobileScheduleQueriesEnabled(),
                            // With a scheduling limit, weeks past the office start date are not loaded.
                            weekVisible = viewModel.getOfficeStartDate() != null,
                            endDate = viewModel.getOfficeStartDate() ?: Date(),
                            onDayClick = { day, _ ->
                                viewModel.handleAction(
                                    AttendanceDateSelectedIntent(
                                        day.date,
                                        dayStatus(day)
                                    )
                                )
                            },
                            onAdvance = { viewModel.onIntent(LoadMoreIntent) },
                            onSchedulePageChanged = { page ->
                                viewModel.handleAction(
                                    SchedulePageSelectedIntent(page)
                                )
                            },
                            onWeekPageChanged = { page ->
                                viewModel.handleAction(
                                    CalendarPageSelectedIntent(page)
                                )
                            },
                            accentColor = (viewModel.userManager as SessionManager2).getPrimaryColor(),
                        )
                    }
                }
            }
        }
    }

    /**
     * The day's status as the day view marks it: checked in (or shown as today's visit) before
     * scheduled, else not scheduled.
     */
    private fun dayStatus(day: ScheduleDate): AttendanceDayType = when {
        // A day both checked in and scheduled yields MarkedStatus(true); one only scheduled or
        // schedulable yields MarkedStatus(false).
        day.checkedIn || day.isVisibleToday -> AttendanceDayType.MarkedStatus(true)
        day.scheduled || day.schedulable -> AttendanceDayType.MarkedStatus(false)
        else -> AttendanceDayType.NoneStatus
    }
}
