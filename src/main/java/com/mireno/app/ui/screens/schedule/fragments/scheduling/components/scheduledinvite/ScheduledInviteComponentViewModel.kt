/*
 * Drives the invite part of the scheduling screen: who is picked to invite, tab counts, employee
 * and group loading, search, sending invites and navigation to one employee. All of it lives in
 * one ScheduledInviteState LiveData, and most methods set a copy of the current state whose type
 * tells observers what changed. Intents go through a channel, and employee and group loads run
 * under a separate job that is cancelled on clear. scheduleViewModel must be assigned before the
 * date check or navigation is used.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite

import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.core.FeatureFlagProvider
import app.core4.requireValue
import app.util2.LazyFactory
import app.preferences.AppPreferences
import app.accounts.result.UserManager
import app.card.StateError
import com.mireno.app.ui.models.isAtCapacity
import app.schedule.state.InviteSource
import app.schedule.invite.InviteType
import app.schedule.invite.ScheduleStateFactory
import app.schedule.invite.ScheduledInviteIntent
import app.schedule.invite.ScheduledInviteState
import app.schedule.invite.ScheduledEmployeesLoader
import app.schedule.invite.searchInputCoroutine
import app.schedule.invite.sendInvitesCoroutine
import kotlinx.coroutines.channels.Channel
import app.schedule.invite.ViewModelStateObserver
import app.schedule.invite.WorkplaceGroupsLoader
import api.repository.EnvoyApiRepository
import app.analytics2.AnalyticsTracker
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class ScheduledInviteComponentViewModel(
  private val analytics: AnalyticsTracker,
  envoyAccountConfig: DeskLocator,
  private val envoyPreferences: AppPreferences,
  private val featureConfigManager: RoomMeetingsState,
  featureFlagProvider: FeatureFlagProvider,
  val networkRepository: EnvoyApiRepository,
  val officeLocationManager: LocationManager2,
  val userManager: UserManager,
) : ViewModel() {

  /**
   * Created on first read; the unchecked cast assumes the factory builds a LiveData of this state
   * type.
   */
  @Suppress("UNCHECKED_CAST")
  val scheduleState: MutableLiveData<ScheduledInviteState> by
    LazyFactory.create { ScheduleStateFactory.initialStateFactory() as MutableLiveData<ScheduledInviteState> }

  @Suppress("UNCHECKED_CAST")
  val inviteState = LazyFactory.create { ScheduleStateFactory.channelFactory() as Channel<ScheduledInviteIntent> }

  val state: MutableLiveData<ScheduledInviteState>
    get() = scheduleState

  /**
   * Parent of the employee and group load coroutines. Because launch is given this job, it
   * replaces viewModelScope's job as their parent, which is why onCleared cancels it by hand.
   */
  private var loadJob: CompletableJob = Job()

  val selectedEmployeeCount: Int
    get() = state.requireValue().chipPositionPair.first

  val selectedDate: Date
    get() = state.requireValue().date

  // Replaces the loading job once it has been cancelled so later loads can run again.
  private val loaderScope: Job
    get() {
      if (loadJob.isCancelled) {
        loadJob = Job()
      }
      return loadJob
    }

  lateinit var scheduleViewModel: ScheduleViewModel

  init {
    // Started once at construction, in viewModelScope, with this view model passed to the
    // observer.
    viewModelScope.launch(
      block = { ViewModelStateObserver(this@ScheduledInviteComponentViewModel).invoke(this) }
    )
  }

  override fun onCleared() {
    loadJob.cancel()
    super.onCleared()
  }

  /** The component's state, under the name the scheduling screen reads it by. */
  @JvmName("scheduleStateLiveData")
  fun getScheduleState(): MutableLiveData<ScheduledInviteState> = state

  /** Sends [intent] to the component's handler (same as [handleAction]). */
  fun handleEvent(intent: ScheduledInviteIntent) = handleAction(intent)

  /**
   * An invite-page row was tapped: [employee] joins the people to invite on the picked day, or
   * leaves them when already picked; the invite button follows the selection's size.
   */
  fun loadAvailabilityForEmployee(
    employee: EmployeeListModel?,
    venueName: String?,
    employeeViewModel: com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel,
  ) {
    employee ?: return
    val current = state.requireValue()
    // remove returns false when the employee was not picked, so the same tap toggles. With {A}
    // picked, tapping B gives {A, B} and a count of 2; tapping A again gives {B} and 1.
    if (!current.employeeSelectedSet.remove(employee)) {
      current.employeeSelectedSet.add(employee)
    }
    // The set is changed in place, and setting a copied state with UPDATE_PAGE is what notifies
    // observers; the second chip value is kept.
    state.value = current.copy(
      type = InviteType.UPDATE_PAGE,
      chipPositionPair = current.employeeSelectedSet.size to current.chipPositionPair.second,
    )
  }

  /** Same as [handleAction], under the name the employee pages use. */
  fun handleIntent(intent: ScheduledInviteIntent) = handleAction(intent)

  /** The location's feature switches the invite list reads (employee scheduling, groups ...). */
  val featureFlags: app.account.FeatureConfiguration
    get() = featureConfigManager.state

  /** The employee list with search replaces the plain invite button when workplace invites are on. */
  fun isEmployeeListEnabled(): Boolean = isFeatureEnabled()

  fun updateInviteDisabled(listChanged: Boolean) {
    val stateData = state
    // postValue lets this be called off the main thread; it also switches the mode to SCHEDULED.
    stateData.postValue(
      stateData.requireValue().copy(
        type = InviteType.INVITE_DISABLED,
        mode = EmployeeScheduleMode.SCHEDULED,
        inviteDisabled = listChanged,
      ),
    )
  }

  fun isDateAvailable(): Boolean {
    // True only when the picked day has a schedule date that is available and not at capacity; a
    // null date gives false.
    return scheduleViewModel.getScheduleDate(selectedDate).let {
      it?.available == true && !it.isAtCapacity()
    }
  }

  fun isFeatureEnabled(): Boolean = featureConfigManager.state.workplaceInvites

  fun loadEmployees(
    mode: EmployeeScheduleMode,
    pageNumber: Int,
    reset: Boolean,
    updateEmployeeCount: (List<EmployeeListModel>, Boolean, Boolean) -> Unit,
  ) {
    // Runs under loaderScope so onCleared can cancel it; reset, mode, page and the count callback
    // are passed to the loader as given.
    viewModelScope.launch(
      loaderScope,
      block = { ScheduledEmployeesLoader(this@ScheduledInviteComponentViewModel, reset, mode, pageNumber, updateEmployeeCount)() }
    )
  }

  fun showError(error: StateError) {
    // Sets the error synchronously, unlike updateInviteDisabled, so it must be called on the main
    // thread.
    state.value =
      state.requireValue().copy(type = InviteType.ERROR, error = error)
  }

  /**
   * Asks the server for a visit by each of [employees] on the picked day at [locationId]
   * (CreateWorkplaceVisitRequest); the state then leads to the confirmation or shows an error.
   */
  fun sendInvites(employees: ArrayList<Employee>, locationId: String) {
    viewModelScope.launch { sendInvitesCoroutine(employees, locationId) }
  }

  fun searchEmployees(keyword: String?) {
    viewModelScope.launch { searchInputCoroutine(keyword.orEmpty()) }
  }

  fun handleAction(intent: ScheduledInviteIntent) {
    // send can suspend on the channel, so it runs in a coroutine rather than on the caller.
    viewModelScope.launch { inviteState.value.send(intent) }
  }

  fun navigateToEmployee(
    employeeModel: EmployeeListModel,
    occupancy: List<Reservation>,
  ) {
    // Only the first reservation, if any, is kept, and the schedule date for the picked day is
    // looked up through scheduleViewModel.
    state.value =
      state.requireValue().copy(
        type = InviteType.NAVIGATION,
        employeeListModel = employeeModel,
        scheduleDate = scheduleViewModel.getScheduleDate(selectedDate),
        reservation = occupancy.firstOrNull(),
        inviteSource = InviteSource.EMPLOYEE_SELECTED,
      )
  }

  fun loadGroups() {
    // Groups load only when the current user has an employee id and the employeeGroups switch is
    // on; otherwise nothing changes.
    val userId = (userManager as SessionManager2).currentUser?.employeeId
    userId?.let { employeeId ->
      if (featureConfigManager.state.employeeGroups) {
        state.value =
          state.requireValue().copy(type = InviteType.LOADING_GROUPS)
        viewModelScope.launch(
          loaderScope,
          block = { WorkplaceGroupsLoader(this@ScheduledInviteComponentViewModel, employeeId)() }
        )
      }
    }
  }

  fun updateTabCount(
    type: EmployeeScheduleMode,
    count: Int,
  ) {
    val stateData = state
    val newState = state.requireValue()
    // A missing entry starts at (0, 0, 0), and only the first slot is replaced: (3, 5, 1) with a
    // count of 7 becomes (7, 5, 1).
    newState.employeeCountMap[type] =
      (newState.employeeCountMap[type] ?: Triple(0, 0, 0)).copy(first = count)
    stateData.value = newState.copy(type = InviteType.UPDATE_EMPLOYEE_TAB_COUNT)
  }

  fun clearTab(type: EmployeeScheduleMode) {
    // SCHEDULED clears the tab's list and INVITE clears the invite map; any other mode keeps its
    // data but still has both counts reset to 0. The state object is changed in place, and no new
    // value is set.
    when (type) {
      EmployeeScheduleMode.SCHEDULED -> state.requireValue().scheduledEmployeeList.clear()
      EmployeeScheduleMode.INVITE -> state.requireValue().employeeInviteMap.clear()
      else -> {}
    }
    state.requireValue().updateAlreadyScheduledCount(type, 0)
    state.requireValue().updateInvitedCount(type, 0)
  }
}
