/*
 * Keeps the home screen's scheduled-employee state in one MutableLiveData, loads the employees for
 * a day and turns a selection into a navigation state. Construction launches observeEmployeesState
 * and loads from the start of today. Employee actions are handed to EmployeesStateSender in
 * coroutines, and selectionState holds an unlimited channel of EmployeeAction that is created on
 * first use.
 */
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
import app.employees.component.observeEmployeesState
import app.employees.component.EmployeesStateSender
import kotlinx.coroutines.channels.Channel
import app.employees.component.loadScheduledEmployeesJob
import app.employees.component.RepeatRule
import app.employees.component.ScheduleKind
import api.repository.EnvoyApiRepository as NetworkRepository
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

    val employeesStateHolder: Lazy<MutableLiveData<EmployeesComponentState>> = lazy {
        // The starting state has type BASE, RepeatRule.NONE and the current date, with every other
        // value empty or null, so the LiveData holds a value from the start.
        MutableLiveData(EmployeesComponentState(ScheduleKind.BASE, emptyMap(), RepeatRule.NONE, Date(), null, emptyList(), null, null, null, emptyList(), null, null))
    }
    val employeesState: MutableLiveData<EmployeesComponentState>
        get() = employeesStateHolder.value

    val selectionState = lazy { Channel<EmployeeAction>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch { observeEmployeesState(this@EmployeesComponentViewModel)
        }
        loadEmployees(startOfDay(Date()))
    }

    fun loadEmployees(date: Date) {
        // A call while the type is LOADING returns at once, so repeated calls launch only one
        // load; another load can start only after something moves the type off LOADING.
        if (LiveDataUtils.requireValue(employeesState).type == ScheduleKind.LOADING) {
            return
        }
        employeesState.value = LiveDataUtils.requireValue(employeesState).copy(type = ScheduleKind.LOADING)
        viewModelScope.launch { loadScheduledEmployeesJob(date)
        }
    }

    /**
     * Selecting an employee stores both the chosen model and the whole scheduled list, along with
     * the navigation type and the EMPLOYEE_SELECTED destination.
     */
    fun onEmployeeSelected(employeeListModel: EmployeeListModel, scheduledEmployeeList: List<EmployeeListModel>) {
        val navigationTarget = RepeatRule.EMPLOYEE_SELECTED
        employeesState.value = LiveDataUtils.requireValue(employeesState).copy(
            type = ScheduleKind.NAVIGATION,
            destination = navigationTarget,
            employeeListModel = employeeListModel,
            scheduledEmployeeList = scheduledEmployeeList
        )
    }

    /**
     * Sets the ERROR type and the error together; every other field keeps its value.
     */
    fun showError(error: StateError) {
        employeesState.value = LiveDataUtils.requireValue(employeesState).copy(
            type = ScheduleKind.ERROR,
            error = error
        )
    }

    fun onEmployeeAction(employeeAction: EmployeeAction) {
        viewModelScope.launch { EmployeesStateSender(this@EmployeesComponentViewModel, employeeAction).send()
        }
    }

    /** Same as [onEmployeeAction]; the home screen sends its employee intents by this name. */
    fun onIntent(action: EmployeeAction) = onEmployeeAction(action)
}
