package com.mireno.app.ui.screens.directory.fragments.employeedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import app.account.DeskLocator
import app.account.FeatureConfiguration
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.requireValue
import app.ui.events.ViewModelEventCollector
import details.EmployeeDetailStatus
import details.LoadEmployeeDetail
import employeedetail.EmployeeDetailState
import employeedetail.EmployeeIntent
import employeedetail.LoadEmployeeScheduleAction
import employeedetail.LoadLocationsIntent
import employeedetail.WorkplaceKind
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * View model of the employee detail screen. Intents are handled one at a time by
 * [ViewModelEventCollector] (kind 16, employee detail); the screen's own load
 * ([LoadEmployeeDetail]) shows the employee and loads their schedule.
 */
class EmployeeDetailViewModel(
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val deskLocator: DeskLocator,
    featureConfig: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
) : ViewModel() {

    /** The feature switches the screen reads. */
    val featureConfigManager = EmployeeDetailFeatures(featureConfig, officeLocationManager)

    val uiState: MutableLiveData<EmployeeDetailState> by lazy { MutableLiveData(EmployeeDetailState()) }

    /** Intents sent by the screen, drained in order by the loop started in init. */
    val eventLazy: Lazy<Channel<EmployeeIntent>> = lazy { Channel(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (intent in eventLazy.value) {
                if (intent is LoadEmployeeDetail) load(intent) else ViewModelEventCollector(this@EmployeeDetailViewModel, 16).emit(intent)
            }
        }
        analytics.setCurrentScreen("employee_details")
    }

    fun handleAction(intent: EmployeeIntent) {
        viewModelScope.launch { eventLazy.value.send(intent) }
    }

    fun showError(error: StateError) {
        uiState.value = uiState.requireValue().copy(type = WorkplaceKind.ERROR, error = error, isLoading = false)
    }

    /** Name of the active office location, used where a schedule entry names no location. */
    fun getLocationName(): String? = officeLocationManager.location?.name

    /** [getLocationName], or blank while no location is active. */
    fun uiStateLocationName(): String = getLocationName().orEmpty()

    /** Shows the employee's upcoming schedule. */
    fun loadSchedule() {
        uiState.value = uiState.requireValue().copy(status = EmployeeDetailStatus.LOADING, isLoading = true)
        viewModelScope.launch {
            LoadEmployeeScheduleAction(this@EmployeeDetailViewModel).invoke()
            uiState.value = uiState.requireValue().copy(status = EmployeeDetailStatus.LOADED, isLoading = false)
        }
    }

    /** Shows [intent]'s employee, desk and location at once, then loads the schedule. */
    private fun load(intent: LoadEmployeeDetail) {
        uiState.value = uiState.requireValue().copy(
            type = WorkplaceKind.EMPLOYEE,
            employee = intent.employee,
            employeeDesk = intent.employeeDesk,
            displayDesk = intent.displayDesk,
            deskDate = intent.date,
            employeeLocations = intent.locationName,
        )
        loadSchedule()
    }
}

/**
 * The feature switches of the employee detail screen, read from the app's feature configuration
 * ([config]) and the user's office locations ([locations]).
 */
class EmployeeDetailFeatures(private val config: RoomMeetingsState, private val locations: LocationManager2) {

    /** The switches of what the screen shows of the employee. */
    val flags: Flags get() = Flags(config.state)

    /** More than one office: schedule rows are tinted by location. */
    fun isMultiLocationEnabled(): Boolean = locations.availableLocations.size > 1

    /** Schedule rows leave out contact details when the employees' private data is off. */
    fun hideSponsorPhone(): Boolean = !config.state.employeePrivateData

    /** Desks are booked for parts of a day, so a reservation's hours are shown against its location's day. */
    fun isOpenAccessBuilding(): Boolean = config.isPartialDayAllowed()

    class Flags(state: FeatureConfiguration) {
        /** Employees may be marked as favorites. */
        val isFavoriteEnabled: Boolean = state.employeeFavoriting

        /** Employees' e-mail and phone are shown (the private-data switch). */
        val isHidePhoneNumberEnabled: Boolean = state.employeePrivateData

        /** Whether an employee is signed in at the office is shown. */
        val isSponsorOnFloorEnabled: Boolean = state.employeeSignInStatus
    }
}
