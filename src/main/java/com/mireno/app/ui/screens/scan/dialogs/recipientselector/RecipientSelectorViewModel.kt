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
import app.syratix.recipients.RecipientSelectorIntentSender
import app.syratix.recipients.RecipientSelectorPhase
import app.syratix.recipients.RecipientSelectorState
import app.syratix.recipients.RecipientSelectorStateCollector
import app.accounts.result.UserManager

class RecipientSelectorViewModel(
    private val networkRepository: EnvoyApiRepository,
    userManager: UserManager
) : ViewModel() {

    var selectedName: String? =
        null
    var selectedPhone: String? = null
    var selectedEmail: String? = null

    /**
     * Starts with a default RecipientSelectorState, so requireValue on this holder does not fail.
     */
    private val resultsState by lazy { MutableLiveData(RecipientSelectorState()) }
    val loadingState by lazy { MutableLiveData(false) }

    init {
        // Seeds the results phase before the collector is launched, so the collector starts from
        // this state. The cast throws if userManager is not a SessionManager2. Recent recipients
        // are read once here and later changes are not picked up.
        getResultsLiveData().value = LiveDataUtils.requireValue(getResultsLiveData()).copy(
            type = RecipientSelectorPhase.RECIPIENT_RESULTS,
            titleResId = R.string.title_select_recipient,
            capitalize = true,
            recipients = (userManager as SessionManager2).recentDeliveryRecipients.value
        )
        viewModelScope.launch {
            RecipientSelectorStateCollector(this@RecipientSelectorViewModel).invoke()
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

    fun onRecipientChosen(action: RecipientSelectorIntent) {
        viewModelScope.launch {
            RecipientSelectorIntentSender(this@RecipientSelectorViewModel, action).invoke()
        }
    }
}
