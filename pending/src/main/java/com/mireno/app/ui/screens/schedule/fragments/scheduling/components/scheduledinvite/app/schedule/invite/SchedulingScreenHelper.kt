package app.schedule.invite

import android.view.View
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import app.toolbar.ButtonStyle
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikAdapter.EmployeeSchedulePage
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
import app.core4.requireValue

class SchedulingScreenHelper(
    val activity: EnvoyActivity,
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
     * Created on the first read of value, not when the helper is constructed.
     */
    val adapterLazy: Lazy<WorkplaceGroupAdapter> = lazy(SchedulingHelperProvider(this, 1))

    init {
        // Passes the shared schedule view model to the component view model as soon as the helper
        // is constructed.
        viewModel.scheduleViewModel = scheduleViewModel
    }

    fun updateInviteButton() {
        val viewModel = viewModel
        val isDateAvailable = viewModel.isDateAvailable()
        val inviteButton = inviteButton
        if (isDateAvailable) {
            // When a date is available, the current state must be a ScheduledInviteState or the
            // cast throws.
            val scheduleViewModelState = viewModel.state.requireValue() as ScheduledInviteState
            val selectedEmployeeSet = scheduleViewModelState.employeeSelectedSet
            val hasSelection = !selectedEmployeeSet.isEmpty()
            // The button is visible only when at least one employee is selected. It is also reset
            // from any sending look: enabled, no spinner, primary style.
            inviteButton.setVisibility(if (hasSelection) View.VISIBLE else View.GONE)
            inviteButton.setEnabled(true)
            inviteButton.showProgressSpinner = false
            inviteButton.style = ButtonStyle.PRIMARY
            inviteButton.setText(activity.getString(R.string.scheduling_button))
        } else {
            inviteButton.setVisibility(View.GONE)
        }
    }

    fun setTabsVisible(visible: Boolean) {
        val binding = binding
        // The divider follows the tabs, so it is never shown without them.
        val tabLayout = binding.contentView as TabLayout
        tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
        val divider = binding.dividerView
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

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
        val adapter = EmployeeSchedulePagerAdapter(childFragmentManager, lifecycle, ignoreBooked)
        viewPager.setAdapter(adapter)
        // The limit equals the page count, so every page stays alive when switching tabs.
        viewPager.setOffscreenPageLimit(EmployeeSchedulePage.values().size)
        val pageListener = EmployeeSearchPageListenerAlt(this)
        viewPager.registerOnPageChangeCallback(pageListener)
        return viewPager
    }
}
