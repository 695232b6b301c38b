package com.mireno.app.ui.screens.home.components.employees

import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.card.StateError
import app.core4.LiveDataUtils
import app.core4.startOfDay
import employeelist.EmployeeAction
import app.employees.component.EmployeesComponentState
import app.employees.component.EmployeesStateObserver
import app.employees.component.EmployeesStateSender
import app.employees.component.HomeStateFactory
import app.employees.component.LoadScheduledEmployeesJob
import app.employees.component.RepeatRule
import app.employees.component.ScheduleKind
import repository.NetworkRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.launch
import com.mireno.app.ui.models.EmployeeListModel
import java.util.Date

class EmployeesComponentViewModel constructor(
    val networkRepository: NetworkRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val envoyAccountConfig: DeskLocator,
    val featureConfigManager: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
) : ViewModel() {

    val employeesStateHolder: Lazy<MutableLiveData<EmployeesComponentState>> = lazy(HomeStateFactory.INITIAL_STATE)
    val employeesState: MutableLiveData<EmployeesComponentState>
        get() = employeesStateHolder.value

    val selectionState = lazy(HomeStateFactory.PAGING_CONFIG)

    init {
        viewModelScope.launch(block = EmployeesStateObserver(this, null)
        )
        // The first load always covers today, starting at midnight.
        loadEmployees(Date().startOfDay())
    }

    /**
     * A call made while a load is in progress is dropped, not queued, and its date is lost. This
     * means HomeStateFactory.INITIAL_STATE must not be LOADING, or the load started in init never
     * runs.
     */
    fun loadEmployees(date: Date) {
        if (LiveDataUtils.requireValue(employeesState).type == ScheduleKind.LOADING) {
            return
        }
        employeesState.value = LiveDataUtils.requireValue(employeesState).copy(type = ScheduleKind.LOADING)
        viewModelScope.launch(block = LoadScheduledEmployeesJob(this, date, null)
        )
    }

    /**
     * Selection is passed to observers as a NAVIGATION state carrying the chosen employee and the
     * scheduled list.
     */
    fun onEmployeeSelected(employeeListModel: EmployeeListModel, scheduledEmployeeList: List<EmployeeListModel>) {
        val navigationTarget = RepeatRule.EMPLOYEE_SELECTED
        employeesState.value = LiveDataUtils.requireValue(employeesState).copy(
            type = ScheduleKind.NAVIGATION,
            employeeListModel = employeeListModel,
            scheduledEmployeeList = scheduledEmployeeList
        )
    }

    fun showError(error: StateError) {
        employeesState.value = LiveDataUtils.requireValue(employeesState).copy(
            type = ScheduleKind.ERROR,
            error = error
        )
    }

    fun onEmployeeAction(employeeAction: EmployeeAction) {
        viewModelScope.launch(block = EmployeesStateSender(this, employeeAction, null)
        )
    }
}
