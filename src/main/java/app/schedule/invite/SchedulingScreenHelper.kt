/*
 * Holds the invite component's views, keyboard helper, navigation controller and view models, and
 * turns state into view changes and user input into view-model calls. ScheduleStateConsumer
 * reaches the views through its public properties and calls setupPager, setTabsVisible, setTabText
 * and updateInviteButton; the page listeners use its view model and input. handleState covers tab
 * counts, errors and navigation, and always ends by refreshing the invite button. The constructor
 * links the schedule view model into the component view model before any handler runs.
 */
package app.schedule.invite

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import app.toolbar.ButtonStyle
import com.mireno.app.R
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleTabAdapter.EmployeeSchedulePage
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.app.ui.views.EnvoyButton
import com.google.android.material.tabs.TabLayout
import databinding.SchedulingComponentBinding
import androidx.fragment.app.Fragment as ComponentHost
import zalbevik.EmployeeSchedulePagerAdapter
import app.core.KeyboardHelper
import app.schedule.state.InviteSource
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog
import com.mireno.app.ui.screens.home.dialogs.employee.navigateToEmployeeSelectedDialog
import app.core4.requireValue
import app.core.showErrorSnackbarIfVisible
import app.ui.employees.EmployeeAdapter
import scheduling.SchedulingState
import java.util.Date

class SchedulingScreenHelper(
    val activity: FragmentActivity,
    val fragment: SchedulingFragment,
    val binding: SchedulingComponentBinding,
    val inviteButton: EnvoyButton,
    val keyboardManager: KeyboardHelper,
    val navController: NavController?,
    val viewModel: ScheduledInviteComponentViewModel,
    val schedulingViewModel: SchedulingViewModel,
    scheduleViewModel: ScheduleViewModel,
) {

    /**
     * Kotlin's default lazy is synchronized and builds the adapter once on first read;
     * adapterLazy.value and employeeAdapter return that same instance.
     */
    val adapterLazy: Lazy<EmployeeAdapter> = lazy(SchedulingHelperProvider(this, 1))

    init {
        // Runs at construction, so the component view model can reach the schedule view model
        // before any state or input is handled.
        viewModel.scheduleViewModel = scheduleViewModel
    }

    /**
     * On an available date, the button shows only when at least one employee is selected, and it
     * is reset to enabled, no spinner, primary style and its label, which undoes the sending look;
     * on an unavailable date it is hidden.
     */
    fun updateInviteButton() {
        val viewModel = viewModel
        val isDateAvailable = viewModel.isDateAvailable()
        val inviteButton = inviteButton
        if (isDateAvailable) {
            val scheduleViewModelState = viewModel.state.requireValue() as ScheduledInviteState
            val selectedEmployeeSet = scheduleViewModelState.employeeSelectedSet
            val hasSelection = !selectedEmployeeSet.isEmpty()
            inviteButton.setVisibility(if (hasSelection) View.VISIBLE else View.GONE)
            inviteButton.setEnabled(true)
            inviteButton.showProgressSpinner = false
            inviteButton.style = ButtonStyle.PRIMARY
            inviteButton.setText(activity.getString(R.string.scheduling_button))
        } else {
            inviteButton.setVisibility(View.GONE)
        }
    }

    /**
     * Tabs and divider always share one visibility, and GONE frees their layout space.
     */
    fun setTabsVisible(visible: Boolean) {
        val binding = binding
        val tabLayout = binding.contentView as TabLayout
        tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
        val divider = binding.dividerView
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null tab is ignored; the mode picks the header string, and the count is formatted into it.
     */
    fun setTabText(
        mode: EmployeeScheduleMode,
        count: Int,
        tab: TabLayout.Tab?
    ) {
        if (tab != null) {
            val s = when (mode) {
                EmployeeScheduleMode.SCHEDULED -> activity.getString(R.string.scheduled_employees_header, count)
                EmployeeScheduleMode.INVITE -> activity.getString(R.string.invited_employees_header, count)
            }
            tab.text = s
        }
    }

    fun setupPager(ignoreBooked: Boolean): ViewPager2 {
        val viewPager = binding.detailView as ViewPager2
        StringBuilder().append(ComponentHost::class.java).append(" is not found.")
        val parentFragment = fragment
        val childFragmentManager = parentFragment.childFragmentManager
        StringBuilder().append(ComponentHost::class.java).append(" is not found.")
        val lifecycle = parentFragment.lifecycle
        // Each call builds a fresh adapter on the fragment's child fragment manager and lifecycle,
        // replacing whatever the pager showed; ignoreBooked is passed through unchanged.
        val adapter = EmployeeSchedulePagerAdapter(childFragmentManager, lifecycle, ignoreBooked)
        viewPager.setAdapter(adapter)
        // An offscreen limit equal to the number of EmployeeSchedulePage values keeps every page
        // alive instead of recreating it when swiped away.
        viewPager.setOffscreenPageLimit(EmployeeSchedulePage.values().size)
        val pageListener = EmployeeSearchPageListenerAlt(this)
        viewPager.registerOnPageChangeCallback(pageListener)
        return viewPager
    }

    /** The invite list's employee rows (built on first read). */
    val employeeAdapter: EmployeeAdapter
        get() = adapterLazy.value

    /**
     * Invites the picked coworkers to the office on the picked day (at the location the list
     * shows); the button waits with its spinner until the state answers.
     */
    fun onInviteClicked() {
        val picked = viewModel.state.requireValue().employeeSelectedSet.map { it.employee }
        // Without a current location the method returns before touching the button, and nothing is
        // sent.
        val locationId = viewModel.officeLocationManager.currentLocationId() ?: return
        // The button stays disabled with its spinner until a later state runs updateInviteButton.
        inviteButton.setEnabled(false)
        inviteButton.showProgressSpinner = true
        keyboardManager.hideKeyboard(binding.searchEditText)
        viewModel.sendInvites(ArrayList(picked), locationId)
    }

    /** The search field's clear icon empties the search and lists everyone again. */
    fun onClearSearchClicked() {
        // The text is cleared first, then a null search asks for the full list.
        binding.searchEditText.text?.clear()
        viewModel.searchEmployees(null)
    }

    /**
     * A null query is passed on as null, the same as pressing the clear icon.
     */
    fun onSearchQueryChanged(query: CharSequence?) = viewModel.searchEmployees(query?.toString())

    /** The scheduled/invite tabs show only with employee scheduling on. */
    fun setScheduleTabsEnabled(enabled: Boolean) {
        binding.scheduleTabs.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Either the scheduled/invite pages or the plain employee list show. */
    fun updateListVisibility(showPages: Boolean) {
        binding.schedulePager.visibility = if (showPages) View.VISIBLE else View.GONE
        binding.employeeRecycler.visibility = if (showPages) View.GONE else View.VISIBLE
    }

    fun handleState(state: ScheduledInviteState) {
        when (state.type) {
            // Each mode's tab is found by the mode's ordinal and labelled with the first value of
            // its count entry, or 0 when the entry is missing.
            InviteType.UPDATE_EMPLOYEE_TAB_COUNT -> EmployeeScheduleMode.values().forEach { mode ->
                setTabText(mode, state.employeeCountMap[mode]?.first ?: 0, binding.scheduleTabs.getTabAt(mode.ordinal))
            }
            InviteType.ERROR -> fragment.showErrorSnackbarIfVisible(state.error)
            // A scheduled coworker was tapped: their sheet for the day (ScheduleStateConsumer's destination 5).
            InviteType.NAVIGATION -> if (state.inviteSource == InviteSource.EMPLOYEE_SELECTED) state.employeeListModel?.let {
                // With no controller the navigation is skipped without error.
                navController?.navigateToEmployeeSelectedDialog(
                    R.id.action_schedulingFragment_to_employeeSelectedDialog, EmployeeSelectedDialog.Mode.SCHEDULE, it.employee, null, state.scheduleDate, state.date
                )
            } else if (state.inviteSource == InviteSource.INVITE_CONFIRMATION) {
                // Invites sent: the confirmation names who was invited (ScheduleStateConsumer's destination 7).
                // The state goes back to idle so that coming back here does not open it again.
                navController?.navigate(
                    R.id.action_schedulingFragment_to_braroDorFragment,
                    bundleOf(
                        "selectedDate" to state.date,
                        "invitedNameList" to state.invitedNameList.toTypedArray(),
                        "alreadyScheduledList" to state.alreadyScheduledList.toTypedArray(),
                        "failedToInvite" to state.hasFailedToInvite
                    )
                )
                viewModel.handleAction(IdleState)
            }
            else -> Unit
        }
        // Runs for every state type, so the button always ends matching the latest state.
        updateInviteButton()
    }

    /** The day last handed to the invite component. */
    private var inviteDay: Date? = null

    /**
     * A newly picked day, or the day the planner was opened on (its arguments' date, kept while the schedule
     * loads, as the day card reads it), becomes the day the invites are sent for.
     */
    fun handleSchedulingState(state: SchedulingState) {
        // The selected date wins over the arguments' date; when both are null nothing is sent.
        val day = state.selectedDate ?: state.date ?: return
        // Date equality compares milliseconds, so a repeated state for the same instant sends no
        // second DateChangeIntent.
        if (day != inviteDay) {
            inviteDay = day
            viewModel.handleAction(DateChangeIntent(day))
        }
    }
}
