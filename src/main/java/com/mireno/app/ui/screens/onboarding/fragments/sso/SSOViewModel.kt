/*
 * Holds the SSO screen's state. Creating it starts observeLogin in viewModelScope and reports the
 * screen to analytics.
 */
package com.mireno.app.ui.screens.onboarding.fragments.sso

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.card.StateError
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.account.EnvoyAccountManager
import loader.load
import app.sso.SSOState
import app.sso.SSOStateType
import sso.observeLogin
import app.accounts.result.UserManager

@HiltViewModel
class SSOViewModel @Inject constructor(
    private val analyticsManager: AnalyticsTracker,
    val userDataLoader: EnvoyAccountManager,
    val userManager: UserManager
) : ViewModel() {

    private val stateLiveData by lazy { MutableLiveData(SSOState()) }
    private val errorLiveData by lazy { MutableLiveData<StateError?>() }

    init {
        viewModelScope.launch {
            observeLogin()
        }
        // Reported in init, so this happens once per view model and not on each view recreation.
        analyticsManager.setCurrentScreen("sso_confirm")
    }

    @JvmName("stateLiveDataOf")
    fun getStateLiveData(): MutableLiveData<SSOState> {
        return stateLiveData
    }

    /**
     * Unlike the splash screen's showError, there is no guard here. Each call posts a new ERROR
     * state with the same fixed message pair and no retry action, even when an error is already
     * showing.
     */
    fun showError() {
        val error = StateError(R.string.load_rooms_continuation_error_2, R.string.thread_capture_lambda_content)
        val stateLiveData = getStateLiveData()
        getStateLiveData().requireValue()
        stateLiveData.postValue(
            SSOState(SSOStateType.ERROR, error)
        )
    }
}
