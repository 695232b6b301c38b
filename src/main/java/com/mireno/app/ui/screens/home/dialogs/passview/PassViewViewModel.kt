package com.mireno.app.ui.screens.home.dialogs.passview

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import com.mireno.app.R
import app.core4.requireValue
import kotlinx.coroutines.launch
import app.account.LocationManager2
import api.repository.EnvoyApiRepository
import app.home.passview.BadgeQrCodeLoader
import app.home.passview.ConnectedPropertiesLoader
import app.home.passview.ForwardIntentCoroutine
import passes.PassViewIntent
import app.home.passview.PassViewState
import app.home.passview.PassViewStateCollector
import app.home.passview.ReportKind
import app.remote.apollo.TemplateRepository

/**
 * Holds the state of the pass view.
 *
 * @property officeLocationManager A [LocationManager2] instance to fetch the current location ID.
 */
class PassViewViewModel(
    private val analyticsManager: AnalyticsTracker,
    private val passRepository: TemplateRepository,
    private val networkRepository: EnvoyApiRepository,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * The state starts from a default PassViewState, so requireValue() in the methods below always
     * has a value. pendingState starts empty.
     */
    val uiState: MutableLiveData<PassViewState> by lazy { MutableLiveData(PassViewState()) }
    val pendingState: MutableLiveData<PassViewState> by lazy { MutableLiveData<PassViewState>() }

    init {
        // The collector is started once per ViewModel. It runs in viewModelScope, so it is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = PassViewStateCollector(this))
    }

    /**
     * Loads the properties connected to the current office location.
     */
    fun loadConnectedProperties() {
        // Holds at most one ID: the current location, or an empty list when none is set.
        val connectedProperties: List<String> =
            officeLocationManager.currentLocationId()?.let { listOf(it) }.orEmpty()

        // The loading type is set synchronously before the loader is launched, so observers see it
        // first.
        uiState.value = uiState.requireValue()
            .copy(type = ReportKind.LOADING_CONNECTED_PROPERTIES)

        viewModelScope.launch(block = ConnectedPropertiesLoader(this, connectedProperties))
    }

    /**
     * Generates the pass with the given property and employeeID, posting [ReportKind.GENERATING_PASS].
     */
    fun generatePass() {
        // Only the first connected property is used. This is null when the list is empty.
        val propertyId: String? = uiState.requireValue().connectedPropertyList.firstOrNull()?.id
        val employeeId: String? = userManager.currentUser?.employeeId.toString()

        // With no property, an error is posted whose action reloads the connected properties.
        if (propertyId == null) {
            onError(
                error = StateError(
                    title = R.string.generic_network_error,
                    description = R.string.error_generating_pass,
                    icon = R.drawable.ic_error,
                    action = {
                        loadConnectedProperties()
                    }
                )
            )
        }

        uiState.value = uiState.requireValue()
            .copy(type = ReportKind.GENERATING_PASS)

        viewModelScope.launch(
            block = BadgeQrCodeLoader(
                viewModel = this,
                deviceLocationId = propertyId,
                employeeId = employeeId
            )
        )
    }

    /**
     * Posts an error state.
     */
    fun onError(error: StateError) {
        // postValue lets this be called off the main thread. The new state is applied later on the
        // main thread.
        uiState.postValue(
            uiState.requireValue()
                .copy(type = ReportKind.ERROR, error = error)
        )
    }

    /**
     * Dispatches actions into the state flow.
     */
    fun dispatchAction(action: PassViewIntent) {
        // Each action gets its own coroutine in viewModelScope, so actions may run concurrently.
        viewModelScope.launch(block = ForwardIntentCoroutine(this, action))
    }
}
