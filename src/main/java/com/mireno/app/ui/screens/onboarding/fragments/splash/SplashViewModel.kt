/*
 * Holds the splash screen's state and loads the signed-in user's data. Creating it starts
 * observeUser in viewModelScope. loadUserData passes the load to the account loader with callbacks
 * that toggle isLoading, and a failure posts one ERROR state whose retry action calls loadUserData
 * again with the same user id. Clearing the view model resets isLoading and moves the shared
 * lifecycle stage back to BASE.
 */
package com.mireno.app.ui.screens.onboarding.fragments.splash

import analytics.LoadTimeTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.card.StateError
import environment.LifeCycleStage
import app.user.model.LifeCycleState
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loader.LoadReason
import app.account.EnvoyAccountManager
import loader.load
import splash.SplashState
import splash.SplashStateType
import splash.observeUser
import timber.log.Timber
import app.accounts.result.UserManager
import app.account.LocationManager2

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val lifeCycleState: LifeCycleState,
    val officeLocationManager: LocationManager2,
    val userManager: UserManager,
    val userDataLoader: EnvoyAccountManager,
) : ViewModel() {

    /**
     * True from the loader's onStart until onSuccess or until the view model is cleared. The
     * failure path here does not reset it.
     */
    var isLoading = false

    private val stateLiveData by lazy { MutableLiveData(SplashState()) }

    private val errorLiveData by lazy { MutableLiveData<StateError?>() }

    init {
        viewModelScope.launch {
            observeUser()
        }
    }

    @JvmName("stateLiveDataOf")
    fun getStateLiveData(): MutableLiveData<SplashState> {
        return stateLiveData
    }

    fun loadUserData(userId: String) {
        // Starts a timer under a fixed name. onLoadFailed removes the timer by the same string, so
        // both literals must stay identical.
        LoadTimeTracker.start("Load Time - Splash Screen to Home Screen", null)
        userDataLoader.load(
            scope = viewModelScope,
            reason = LoadReason.SPLASH,
            userId = userId,
            onStart = { isLoading = true },
            onFailure = { errorCode: Int? -> onLoadFailed(userId, errorCode) },
            onSuccess = { isLoading = false }
        )
    }

    private fun onLoadFailed(
        userId: String,
        errorCode: Int?
    ) {
        Timber.e("Failed to load user data during splash: $errorCode")
        showError(
            StateError(
                R.string.load_rooms_continuation_error_2,
                R.string.thread_capture_lambda_content,
                action = { loadUserData(userId) }
            )
        )
        LoadTimeTracker.timers.remove("Load Time - Splash Screen to Home Screen")
    }

    fun showError(error: StateError) {
        // While the state is already ERROR, a further failure is dropped, so the first error and
        // its retry action stay on screen. postValue may be called from any thread and delivers on
        // the main thread later. A second call before delivery can therefore still pass this
        // check.
        val state = getStateLiveData().requireValue()
        if (state.type != SplashStateType.ERROR) {
            val stateLiveData = getStateLiveData()
            getStateLiveData().requireValue()
            stateLiveData.postValue(
                SplashState(SplashStateType.ERROR, error)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        isLoading = false
        // Puts the shared stage back to BASE when the screen's view model ends, whatever stage the
        // splash flow left it in.
        lifeCycleState.stage.update { LifeCycleStage.BASE }
    }
}
