/*
 * Holds the debug menu state and runs the login that a scanned JWT starts. Every action enters
 * through dispatchAction, which launches on viewModelScope and then starts the login, copies the
 * launch flags into the state, or hands the intent to handleMenuIntent. The login wraps the JWT in
 * a TokenResponse, marks the state LOADING, and lets the account manager load configs, which ends
 * in SUCCESS or ERROR. Each update copies the current value, so a state must already be set before
 * the first action arrives.
 */
package com.mireno.app.ui.screens.debug

import app.account.EnvoyAccountManager
import accounts.ReadyAction
import accounts.loadAllConfigs
import app.core.refresh
import app.account.RoomMeetingsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.data.core.models.TokenResponse
import app.core.FeatureFlagProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.debugmenu.DebugLoadingState
import app.debugmenu.DebugMenuIntent
import app.debugmenu.DebugMenuState
import app.debugmenu.DismissAfterSuccessIntent
import app.debugmenu.JwtScanResultIntent
import app.debugmenu.handleMenuIntent
import app.card.StateError
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import app.accounts.result.UserManager

@HiltViewModel
class DebugMenuViewModel @Inject constructor(
    val featureFlagProvider: FeatureFlagProvider,
    val featureConfigManager: RoomMeetingsState,
    val preferences: AppPreferences,
    private val accountManager: EnvoyAccountManager,
    val userManager: UserManager
) : ViewModel() {

    /**
     * Starts with no value; the activity fills it in onCreate before it dispatches anything.
     */
    val stateLiveData: MutableLiveData<DebugMenuState> by lazy { MutableLiveData<DebugMenuState>() }
    private val featureState: MutableLiveData<DebugMenuState> by lazy { MutableLiveData<DebugMenuState>() }

    /**
     * Feature flags are refreshed once per view model rather than once per activity creation,
     * because the view model outlives rotation.
     */
    init {
        viewModelScope.launch {
            featureFlagProvider.refresh()
        }
    }

    companion object {
        fun startLogin(
            viewModel: DebugMenuViewModel,
            jwt: String
        ) {
            // Only the access token carries real data; both lifetimes are 60 * 60 = 3600 seconds,
            // and the other text fields are empty.
            val tokenResponse = TokenResponse(
                accessToken = jwt,
                tokenType = "",
                expiresInSeconds = 60 * 60,
                refreshToken = "",
                refreshTokenExpiresInSeconds = 60 * 60,
                companyId = ""
            )

            // LOADING is set before the load begins, so the observer sees it before any result.
            viewModel.stateLiveData.setValue(
                viewModel.stateLiveData.requireValue().copy(
                    type = DebugLoadingState.LOADING
                )
            )

            viewModel.performLogin(tokenResponse, jwt)
        }
    }

    /**
     * Success sets SUCCESS and leaves the user and account details unused, and errors go to
     * showError. The retry callback calls this method again with the same token, so each retry
     * restarts the whole load.
     */
    fun performLogin(tokenResponse: TokenResponse, jwt: String) {
        accountManager.loadAllConfigs(
            scope = viewModelScope,
            readyAction = ReadyAction.DEBUG_MENU,
            tokenResponse = tokenResponse,
            onError = { stateError ->
                showError(stateError)
            },
            onSuccess = { user, envoyAccountDetails ->
                stateLiveData.setValue(
                    stateLiveData.requireValue().copy(
                        type = DebugLoadingState.SUCCESS
                    )
                )
            },
            reattemptFromBeginningCheck = { performLogin(tokenResponse, jwt) }
        )
    }

    /**
     * Keeps every other field and stores the error beside the ERROR type for the observer to show.
     */
    fun showError(stateError: StateError) {
        stateLiveData.setValue(
            stateLiveData.requireValue().copy(
                type = DebugLoadingState.ERROR,
                error = stateError
            )
        )
    }

    /**
     * Work runs in viewModelScope, so the setValue calls happen on the main thread. The menu's
     * other intents go to handleMenuIntent.
     */
    fun dispatchAction(action: DebugMenuIntent) {
        viewModelScope.launch {
            when (action) {
                is JwtScanResultIntent -> startLogin(this@DebugMenuViewModel, action.jwt)
                is DismissAfterSuccessIntent -> stateLiveData.setValue(
                    stateLiveData.requireValue().copy(
                        dismissAfterSuccess = action.dismissAfterSuccess,
                        skipOnBoarding = action.onBoardingSkip
                    )
                )
                else -> handleMenuIntent(action)
            }
        }
    }

}
