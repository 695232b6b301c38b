package com.mireno.app.ui.screens.directory.fragments.employeedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.requireValue
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee
import employeedetail.EmployeeIntent
import employeedetail.WorkplaceKind
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.Date

/**
 * State of the employee detail screen. [type] says what the screen shows or does next; the other
 * fields are the employee, where they sit and work, and what the last action produced.
 */
data class EmployeeDetailUiState(
    val type: WorkplaceKind = WorkplaceKind.BASE,
    val employee: Employee? = null,
    val workplaceGroupList: List<WorkplaceGroup> = listOf(),
    val mode: EmployeeDetailMode = EmployeeDetailMode.HOME,
    val employeeLocations: String? = null,
    val selectedDate: Date? = null,
    val navigationDate: Date? = null,
    val titleResId: Int? = null,
    val messageResId: Int? = null,
    val error: StateError? = null,
    val displayDesk: Boolean = false,
    val deskDate: Date? = null,
    val employeeDesk: Desk? = null,
) {
    /** The employee shown; throws IllegalStateException while none is loaded. */
    val requireEmployee: Employee
        get() = employee ?: error("${Employee::class.java} is not found.")
}

/**
 * View model of the employee detail screen. Intents are handled one at a time by
 * [ViewModelEventCollector] (kind 16, employee detail); favorites and locations are changed and
 * loaded through [networkRepository].
 */
class EmployeeDetailViewModel(
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val deskLocator: DeskLocator,
    val featureConfigManager: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
) : ViewModel() {

    val uiState: MutableLiveData<EmployeeDetailUiState> by lazy { MutableLiveData(EmployeeDetailUiState()) }

    /** Intents sent by the screen, drained in order by the loop started in init. */
    val eventLazy: Lazy<Channel<EmployeeIntent>> = lazy { Channel(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (intent in eventLazy.value) {
                ViewModelEventCollector(this@EmployeeDetailViewModel, 16).emit(intent)
            }
        }
        analytics.setCurrentScreen("employee_details")
    }

    fun handleAction(intent: EmployeeIntent) {
        viewModelScope.launch { eventLazy.value.send(intent) }
    }

    fun showError(error: StateError) {
        uiState.value = uiState.requireValue().copy(type = WorkplaceKind.ERROR, error = error)
    }

    /** Name of the active office location, used where a schedule entry names no location. */
    fun getLocationName(): String? = officeLocationManager.location?.name

    /**
     * Shows the employee's schedule. The query for another employee's scheduled dates is in no
     * file of this version, so the screen shows the employee without dates.
     */
    fun loadSchedule() {
        uiState.value = uiState.requireValue().copy(type = WorkplaceKind.EMPLOYEE_SCHEDULE)
    }
}
