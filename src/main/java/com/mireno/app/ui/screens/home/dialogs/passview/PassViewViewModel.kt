/*
 * Keeps the pass dialog's state in `uiState` and moves it through loading connected properties,
 * generating a pass and showing errors. `dispatchAction` hands each intent to `forwardIntent` in a
 * coroutine, and `handleIntent` sends load and generate intents to `loadConnectedProperties` and
 * `generatePass`. Each of these sets a progress `ReportKind` synchronously and then launches a
 * loader in `viewModelScope`. The loaders report failures through `postError`. `generatePass`
 * needs connected properties in the state, so it is meant to run after a successful load.
 */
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
import app.home.passview.connectedPropertiesLoader
import app.home.passview.forwardIntent
import passes.GeneratePassIntent
import passes.LoadConnectedPropertiesIntent
import passes.PassViewIntent
import app.home.passview.PassViewState
import app.home.passview.PassViewStateCollector
import app.home.passview.ReportKind
import app.remote.apollo.TemplateRepository
import app.models.parcelable.Property
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state of the pass view.
 *
 * @property officeLocationManager A [LocationManager2] instance to fetch the current location ID.
 */
class PassViewViewModel(
    val analyticsManager: AnalyticsTracker,
    val passRepository: TemplateRepository,
    val networkRepository: EnvoyApiRepository,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Starts with a default `PassViewState`, so `requireValue()` has a value to copy before any
     * loader has run.
     */
    val uiState: MutableLiveData<PassViewState> by lazy { MutableLiveData(PassViewState()) }
    /**
     * This is a `Lazy`, so the channel is only created on first `.value` access. The channel is
     * unbounded, so sending an intent never suspends.
     */
    val pendingState = lazy { Channel<PassViewIntent>(Channel.UNLIMITED) }

    init {
        // The collector runs for the ViewModel's lifetime and is cancelled when `viewModelScope`
        // is cleared.
        viewModelScope.launch { PassViewStateCollector(this@PassViewViewModel).collect() }
    }

    /**
     * Loads the properties connected to the current office location.
     */
    fun loadConnectedProperties() {
        // Holds at most one ID, the current location. It is empty when no location is set, and it
        // is still passed to the loader.
        val connectedProperties: List<String> =
            officeLocationManager.currentLocationId()?.let { listOf(it) }.orEmpty()

        // The loading type is set before the launch, so observers see it before the loader can
        // post a result.
        uiState.value = uiState.requireValue()
            .copy(type = ReportKind.LOADING_CONNECTED_PROPERTIES)

        viewModelScope.launch { connectedPropertiesLoader(this@PassViewViewModel, connectedProperties) }
    }

    /**
     * Generates the pass with the given property and employeeID, posting [ReportKind.GENERATING_PASS].
     */
    fun generatePass() {
        // Only the first connected property is used. The `as` cast throws if that element is not a
        // `Property`, and an empty list gives null.
        val propertyId: String? = uiState.requireValue().connectedPropertyList.firstOrNull()?.let { it as Property }?.id
        // This may be null; it is passed on as `accountId` without a check.
        val employeeId: String? = userManager.currentUser?.employeeId?.toString()

        if (propertyId == null) {
            // The error's action retries by reloading connected properties, which can fill the
            // list that was empty here.
            onError(
                error = StateError(
                    titleResId = R.string.pass_view_empty_state_text,
                    messageResId = R.string.error_generating_pass,
                    iconResId = R.drawable.ic_error,
                    action = {
                        loadConnectedProperties()
                    }
                )
            )
            // Returning here keeps the state at `ERROR` instead of moving it to `GENERATING_PASS`.
            return
        }

        uiState.value = uiState.requireValue()
            .copy(type = ReportKind.GENERATING_PASS)

        viewModelScope.launch(
            block = BadgeQrCodeLoader(
                model = this,
                propertyId = propertyId,
                accountId = employeeId
            )
        )
    }

    /**
     * Posts an error state.
     */
    fun onError(error: StateError) {
        // `postValue` can be called from background coroutines. The value reaches observers on the
        // main thread later, not at once.
        uiState.postValue(
            uiState.requireValue()
                .copy(type = ReportKind.ERROR, error = error)
        )
    }

    /**
     * Dispatches actions into the state flow.
     */
    fun dispatchAction(action: PassViewIntent) {
        viewModelScope.launch { forwardIntent(this@PassViewViewModel, action) }
    }

    /** Same as [onError]; the pass loaders post their failures by this name. */
    fun postError(error: StateError) = onError(error)

    /** Handles one queued intent (PassViewStateCollector calls this for each, in order). */
    fun handleIntent(intent: PassViewIntent) {
        // Intent types other than these two are ignored.
        when (intent) {
            is LoadConnectedPropertiesIntent -> loadConnectedProperties()
            is GeneratePassIntent -> generatePass()
            else -> Unit
        }
    }
}
