/*
 * Sends a password reset request for one email address and reports progress through a single
 * LiveData of UiState, which starts at Idle. Each call sets Loading, builds the request through
 * the repository's factory, runs it and then sets Success or an error Message.
 */
package com.mireno.app.ui.screens.onboarding.fragments.passwordreset

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import api.ApiResult
import com.mireno.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import onboarding.ResetPasswordState
import repository.NetworkRepository
import requests.PasswordResetRequest
import handlers.IntentHandler
import state.UiState

class PasswordResetViewModel(
    private val analytics: AnalyticsTracker,
    private val networkRepository: NetworkRepository
) : ViewModel(), IntentHandler {

    /**
     * Set by the fragment. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var emailAddress: String

    private val stateLiveData: MutableLiveData<UiState> by lazy {
        MutableLiveData<UiState>(UiState.Idle)
    }

    /**
     * Replaces the state with a Message that holds the string resource and an optional view
     * action.
     */
    override fun showError(messageRes: Int?, action: ((View) -> Unit)?) {
        stateLiveData.value = UiState.Message(messageRes, action)
    }

    fun callResetPassword(): Job = viewModelScope.launch {
        // Ignore further requests while one is still in flight
        if(stateLiveData.value is ResetPasswordState.Loading) return@launch
        stateLiveData.value = ResetPasswordState.Loading
        val request = networkRepository.requestFactory.create(PasswordResetRequest(emailAddress))

        when(networkRepository.execute(request, true)) {
            is ApiResult.GenericError -> showError(R.string.onboarding_error_send_password_reset_email) {
                callResetPassword()
            }
            is ApiResult.Success -> stateLiveData.value = ResetPasswordState.Success
            is ApiResult.NetworkError -> showError(R.string.generic_network_error_message)
        }
    }

    /**
     * Returns the mutable LiveData itself, not a read-only view.
     */
    fun getState(): MutableLiveData<UiState> = stateLiveData

}
