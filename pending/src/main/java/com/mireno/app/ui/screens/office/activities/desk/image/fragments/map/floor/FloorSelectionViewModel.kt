/*
 * Holds the floor-selection screen state and loads the desks for one floor into it. Callers push
 * FloorIntent values through sendIntent into an unbounded channel. The init block starts
 * IntentHandlerCoroutine on viewModelScope with this instance, and launchInitialLoad does the same
 * with InitialLoadCoroutine. fetchDesks reads the date, the anonymity flag and the reservation
 * from the shared MapViewModel and employees from MapSearchViewModel, queries the network, filters
 * the result and posts an updated FloorState. Both of those view models must be assigned before
 * showSnackbar or fetchDesks runs, because reading an unset lateinit property throws.
 */
package com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.floor

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.models.Desk
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.MapViewModel
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.search.MapSearchViewModel
import app.map.MapAction
import errors.ErrorMapper
import floorselection.Card
import app.floors.FloorIntent
import floorselection.InitialLoadCoroutine
import floorselection.IntentHandlerCoroutine
import handlers.IntentHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import mapping.ResultMapper
import queries.AvailableDesksOnFloorForLocationQuery
import repository.NetworkRepository
import api.ApiResult
import type.DeskAvailability
import utils.EmployeeFilterUtils
import app.core4.requireValue

class FloorSelectionViewModel(
    private val networkRepository: NetworkRepository
) : ViewModel(), IntentHandler {

    /**
     * The state is created on first access and starts from a default FloorState, whose floor list
     * fetchDesks later patches.
     */
    private val stateLiveData = lazy { MutableLiveData(FloorState()) }
    /**
     * UNLIMITED capacity means send never suspends for lack of room, so queued intents are kept in
     * order rather than dropped.
     */
    private val intentChannel = lazy { Channel<FloorIntent>(Channel.UNLIMITED) }

    lateinit var mapViewModel: MapViewModel
    lateinit var mapSearchViewModel: MapSearchViewModel

    /**
     * Sending from a launched coroutine lets callers that are not suspending queue an intent, and
     * the send is cancelled along with viewModelScope.
     */
    override fun sendIntent(intent: FloorIntent) {
        viewModelScope.launch {
            intentChannel.value.send(intent)
        }
    }

    fun getStateLiveData(): MutableLiveData<FloorState> {
        return stateLiveData.value
    }

    init {
        viewModelScope.launch(block = IntentHandlerCoroutine(this))
    }

    /**
     * A null resource id shows nothing; otherwise the message and its action are forwarded to the
     * map view model as a snackbar intent.
     */
    override fun showSnackbar(textResId: Int?, action: (View) -> Unit) {
        textResId?.let { mapViewModel.sendIntent(MapAction.ShowSnackbar(it, action)) }
    }

    fun launchInitialLoad(): Job = viewModelScope.launch(block = InitialLoadCoroutine(this))

    fun fetchDesks(floorId: String, isEditMode: Boolean): Job = viewModelScope.launch {
        // With showAnonymous set, the query asks for available, unavailable and anonymous desks;
        // otherwise it asks only for available ones.
        val availability = if (mapViewModel.stateLiveDataValue.requireValue().showAnonymous) listOf(
            DeskAvailability.AVAILABLE,
            DeskAvailability.UNAVAILABLE,
            DeskAvailability.ANONYMOUS
        ) else listOf(
            DeskAvailability.AVAILABLE
        )

        // The query result is mapped with ErrorMapper and passed through safeApiCall, and the
        // resulting ApiResult is branched on below.
        val response = networkRepository.safeApiCall(
            ResultMapper.map(
                networkRepository.client.query(
                    AvailableDesksOnFloorForLocationQuery(
                        mapViewModel.stateLiveDataValue.requireValue().date,
                        availability,
                        floorId,
                        mapViewModel.getLocationId()
                    )
                ),
                ErrorMapper
            ),
            true
        )
        when(response) {
            is ApiResult.Success -> {
                val desks = response.data.availableDesksOnFloorForLocation.availableDeskgroupItems.map {
                    Desk(it.fragments.deskId)
                }.toMutableList()
                // When the user's reservation is on this floor, desks matching the Card predicate
                // built from that desk are removed.
                val desk = mapViewModel.getUserReservation()?.desk
                if (floorId == desk?.floorId) {
                    desks.removeIf(Card(desk))
                }
                // Only employees whose desk is on the requested floor are kept for the adjustment
                // below.
                val employees = mapSearchViewModel.state.requireValue().employees
                val floorEmployees = mutableListOf<EmployeeListModel>()
                employees.forEach {employee ->
                    if(employee.desk?.floorId == floorId) floorEmployees.add(employee)
                }
                // When employees can be scheduled, desks matched to any floor employee are
                // dropped; otherwise each floor employee's desk is appended again as an ANONYMOUS
                // copy.
                if (mapViewModel.canScheduleEmployees()){
                    desks.removeAll { desk ->
                        EmployeeFilterUtils.filterEmployeesByDesk(floorEmployees, EmployeeMatcher(desk))
                    }
                }
                else {
                    desks.addAll(
                        floorEmployees.mapNotNull {
                            it.desk?.copy(availability = DeskAvailability.ANONYMOUS) }
                    )
                }
                val floorList = getStateLiveData().requireValue().floors.toMutableList()
                val floor = floorList.find { it.id == floorId }?.copy(
                    availableDesks = desks
                )

                // This uses the same id test as the find above, so whenever floor is non-null this
                // index is valid.
                val floorIndex = floorList.indexOfFirst { it.id == floorId }
                if (floor != null) {
                    floorList[floorIndex] = floor
                    val update = floorList.map { floor -> floor }

                    // postValue allows the update from any thread, and the new state marks this
                    // floor as both current and selected.
                    getStateLiveData().postValue(
                        getStateLiveData().requireValue().copy(
                            stateType = FloorState.FloorStateType.CURRENT_FLOOR,
                            floors = update,
                            selectedFloor = floor,
                            showSnackbarOnEditMode = isEditMode
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> showSnackbar(R.string.generic_network_error_message) {
                // The retry action re-runs fetchDesks with the same floor and edit flag.
                fetchDesks(
                    floorId,
                    isEditMode
                )
            }
            is ApiResult.GenericError -> showSnackbar(R.string.generic_error_try_again) {
                fetchDesks(
                    floorId,
                    isEditMode
                )
            }
        }
    }
}
