package com.mireno.app.ui.screens.scan.dialogs.recipientselector

import app.account.SessionManager2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import app.core4.LiveDataUtils
import app.card.StateError
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.syratix.recipients.RecipientSelectorIntent
import app.syratix.recipients.InputChangedIntent
import app.syratix.recipients.sendIntent
import app.syratix.recipients.RecipientSelectorPhase
import app.syratix.recipients.RecipientSelectorState
import app.syratix.recipients.collectState
import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.channels.Channel
import app.accounts.result.UserManager
import app.graphql.EmployeeWrapper
import app.models.convert.ErrorStateFactory
import com.mireno.data.core.models.DeliveryRecipient
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse

class RecipientSelectorViewModel(
    private val networkRepository: EnvoyApiRepository,
    userManager: UserManager
) : ViewModel() {

    var selectedName: String? =
        null
    var selectedPhone: String? = null
    var selectedEmail: String? = null

    /** Whose default location the recipient search looks in. */
    private val users: UserManager = userManager

    /**
     * Starts with a default RecipientSelectorState, so requireValue on this holder does not fail.
     */
    private val resultsState by lazy { MutableLiveData(RecipientSelectorState()) }
    val loadingState by lazy { Channel<RecipientSelectorIntent>(Channel.UNLIMITED) }

    init {
        // Seeds the results phase before the collector is launched, so the collector starts from
        // this state. The cast throws if userManager is not a SessionManager2. Recent recipients
        // are read once here and later changes are not picked up.
        getResultsLiveData().value = LiveDataUtils.requireValue(getResultsLiveData()).copy(
            type = RecipientSelectorPhase.RECIPIENT_RESULTS,
            titleResId = R.string.title_select_recipient,
            capitalize = true,
            recipientResultsList = (userManager as SessionManager2).recentDeliveryRecipients.recipients
        )
        viewModelScope.launch {
            collectState()
        }
    }

    fun getResultsLiveData(): MutableLiveData<RecipientSelectorState> {
        return resultsState
    }

    /**
     * copy keeps all other fields, including recipients, and changes only the phase and error.
     */
    fun showError(error: StateError) {
        getResultsLiveData().value = LiveDataUtils.requireValue(getResultsLiveData()).copy(
            type = RecipientSelectorPhase.ERROR,
            error = error
        )
    }

    /** The search text changed: the recipients matching [input] are looked up. */
    fun onInputChanged(input: String) = onRecipientChosen(InputChangedIntent(input))

    fun onRecipientChosen(action: RecipientSelectorIntent) {
        viewModelScope.launch {
            sendIntent(action)
        }
    }

    /** Applies [intent] through ViewModelEventCollector (kind 6, recipient selector). */
    suspend fun updateViewState(intent: RecipientSelectorIntent) {
        ViewModelEventCollector(this, 6).emit(intent)
    }

    /**
     * Looks up the employees at the user's default location whose name matches [query] (one page
     * of 50) and lists them as recipients; without a location the error is shown.
     */
    suspend fun searchRecipients(query: String) {
        val locationId = users.currentUser?.defaultLocationId
            ?: return showError(ErrorStateFactory.genericError(null))
        when (val response = networkRepository.fetchSummary(query, 1, 50, listOf(locationId), null)) {
            is EnvoyResponse.Success -> {
                val results = response.requiredResponse.employees.filterIsInstance<EmployeeWrapper>()
                    .map { Employee(it) }
                    .map { DeliveryRecipient(employeeId = it.id, email = it.email, name = it.name) }
                getResultsLiveData().value = LiveDataUtils.requireValue(getResultsLiveData()).copy(
                    type = RecipientSelectorPhase.RECIPIENT_RESULTS,
                    recipientResultsList = results
                )
            }
            is EnvoyResponse.ErrorResponse -> showError(ErrorStateFactory.genericError(null))
            is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
            else -> Unit
        }
    }
}
