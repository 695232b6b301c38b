/*
 * Shows a paged list of employees for one schedule mode and keeps it in step with the page view
 * model's uiState. onCreate links that view model to the parent's invite component and dispatches
 * a forced load, taking mode from the saved state after recreation. onViewCreated wires the
 * adapter and the infinite-scroll listener, then observes three LiveData sources. uiState drives
 * the list, the availability load for a selected employee, the info banner, the title and error
 * retries. The invite component's errors and the reservation card's loading flag also feed this
 * screen.
 */
package zalbevik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mireno.app.R
import com.mireno.app.databinding.FragmentZalbeVikBinding
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import extensions.putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import app.ui.employees.EmployeeAdapter
import app.ui.employees.GroupStatus
import app.card.StateError
import app.card.ErrorType
import app.schedule.invite.InviteType
import app.core.requireLayoutManager

/**
 * mode is the constructor value on a fresh start, but onCreate overwrites it from the saved state
 * on recreation.
 */
class EmployeeSchedulePageFragment(
    var mode: EmployeeScheduleMode = EmployeeScheduleMode.SCHEDULED
) : Hilt_EmployeeSchedulePageFragment() {

    override val layoutResId: Int = R.layout.fragment_employee_schedule_list
    private val binding: FragmentZalbeVikBinding by viewBinding(FragmentZalbeVikBinding::bind)
    /**
     * Built on first use, which is when onViewCreated gives the RecyclerView its adapter.
     */
    private val employeeAdapter by lazy { createEmployeeAdapter() }
    private val employeeViewModel: EmployeeSchedulePageViewModel by viewModels()
    /**
     * These three are scoped to the parent fragment, so this page shares their instances with the
     * parent. requireParentFragment throws if this fragment is not nested.
     */
    private val schedulingViewModel: SchedulingViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val scheduledInviteComponentViewModel: ScheduledInviteComponentViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val reservationComponentViewModel: ReservationComponentViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** What the rows do: open a scheduled employee, reload the list. */
    private val eventHandlerState = EmployeeSchedulePageEventHandler(this)

    /** The list's view model, as [InfiniteScrollListener] reads it. */
    internal val listViewModel: EmployeeSchedulePageViewModel
        get() = employeeViewModel

    /** The parent's invite component view model, as [InfiniteScrollListener] reads it. */
    internal val scheduledInviteViewModel: ScheduledInviteComponentViewModel
        get() = scheduledInviteComponentViewModel

    /**
     * Shows either the loading indicator or the list, never both: true hides the list and false
     * shows it.
     */
    private fun setLoadingState(shouldShow: Boolean) {
        binding.loadingIndicator.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
        binding.recyclerView.setVisibility(if (shouldShow) View.GONE else View.VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, fresh or restored, before the load below is dispatched.
        employeeViewModel.inviteComponentViewModel = scheduledInviteComponentViewModel
        if (savedInstanceState != null) {
            // A missing entry falls back to a default ZalbeVikState, whose mode EMPLOYEE_SCHEDULED
            // yields SCHEDULED below.
            val restoredState = savedInstanceState.getParcelable<ZalbeVikState>(INSTANCE_STATE)
                ?: ZalbeVikState()
            // Mode is taken from the saved state.
            mode = if (restoredState.mode == GroupStatus.EMPLOYEE_SCHEDULED) {
                // Any saved mode other than EMPLOYEE_SCHEDULED restores INVITE.
                EmployeeScheduleMode.SCHEDULED
            } else {
                EmployeeScheduleMode.INVITE
            }
            // The restored state has type RESTORE, so the observer neither redraws the list nor
            // reloads availability for it. A load follows to fill the list again.
            employeeViewModel.uiState.value = restoredState
            // The forced load refills the list, because the saved state carried an empty one.
            employeeViewModel.dispatchAction(
                LoadScheduledEmployeesIntent(
                    mode = mode,
                    isForceRefresh = true
                )
            )
        } else {
            // A fresh start loads with the mode given to the constructor or set on the mode
            // property.
            employeeViewModel.dispatchAction(
                LoadScheduledEmployeesIntent(
                    mode = mode,
                    isForceRefresh = true
                )
            )
        }
    }

    /**
     * Mode, title and paging flags are kept. onCreate reads this value back under INSTANCE_STATE.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The employee list and error are not kept in the saved state.
        outState.putParcelableIfSmall(
            key = INSTANCE_STATE,
            value = employeeViewModel.uiState.requireValue()
                .copy(type = EmployeeListLoadType.RESTORE, employeeList = emptyList(), error = null)
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // with returns its last expression, so layoutManager is the RecyclerView's existing
        // manager. If that manager is not a LinearLayoutManager, the cast throws.
        val layoutManager = with(binding.recyclerView) {
            adapter = employeeAdapter
            // With no item animator, updateItems changes rows without change animations.
            itemAnimator = null
            requireLayoutManager() as LinearLayoutManager
        }

        binding.recyclerView.apply {
            setNestedScrollingEnabled(true)
            // The listener is added each time onViewCreated runs, and each run has a new view, so
            // listeners do not pile up on one RecyclerView.
            addOnScrollListener(InfiniteScrollListener(layoutManager, this@EmployeeSchedulePageFragment))
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a new view
        // receives the latest state again.
        employeeViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            if (uiState.type == EmployeeListLoadType.EMPLOYEES_LOADED) {
                // The last fully visible position goes along with the items. LinearLayoutManager
                // gives -1 when no item is fully visible.
                employeeAdapter.updateItems(
                    employees = uiState.employeeList,
                    groupStatus = uiState.mode,
                    layoutManager.findLastCompletelyVisibleItemPosition()
                )
                // Only a loaded list hides the indicator here; the reservation observer below also
                // toggles it.
                setLoadingState(false)
            } else if (uiState.type == EmployeeListLoadType.EMPLOYEE_SELECTED) {
                // The state's mode, not the fragment's mode property, picks the loader.
                // EMPLOYEE_SCHEDULED goes to the event handler and any other mode to the invite
                // component.
                if (uiState.mode == GroupStatus.EMPLOYEE_SCHEDULED) {
                    view.launchUI { eventHandlerState.loadAvailabilityForEmployee(uiState.employee, employeeViewModel) }
                } else {
                    view.launchUI {
                        scheduledInviteComponentViewModel.loadAvailabilityForEmployee(
                            employee = uiState.employee,
                            venueName = eventHandlerState.venueId,
                            employeeViewModel = employeeViewModel
                        )
                    }
                }
            }
            // This runs for every state type, including RESTORE, so the banner and title follow
            // mode and titleResId even when the list is not redrawn.
            if (uiState.mode == GroupStatus.EMPLOYEE_INVITE) {
                binding.employeeAvailabilityInfo.visibility = View.VISIBLE
            } else {
                binding.employeeAvailabilityInfo.visibility = View.GONE
            }
            // A null titleResId clears the title text.
            binding.listTitle.text = uiState.titleResId?.let { getString(it) }
            uiState.error?.let { error ->
                view.showError(error = error) {
                    // The retry forces a refresh only for NETWORK errors; other error types reload
                    // without forcing.
                    eventHandlerState.loadStaff(
                        forceRefresh = error.errorType == ErrorType.NETWORK,
                        employeeViewModel
                    )
                }
            }
        }
        // A failed invite-list load offers a retry that reloads this page's employees.
        scheduledInviteComponentViewModel.scheduleState.observe(viewLifecycleOwner) { sendState ->
            if (sendState.type == InviteType.ERROR) {
                // An ERROR state that carries no error object shows nothing.
                sendState.error?.let { error ->
                    view.showError(error = error) { eventHandlerState.loadStaff(forceRefresh = true, employeeViewModel) }
                }
            }
        }
        // The list waits while the reservation card sends a request.
        reservationComponentViewModel.state.observe(viewLifecycleOwner) { sendState ->
            setLoadingState(sendState.isLoading)
        }
    }

    companion object {
        /**
         * Bundle key that onSaveInstanceState writes to and onCreate reads from.
         */
        private const val INSTANCE_STATE = "instance.state"
    }
}
