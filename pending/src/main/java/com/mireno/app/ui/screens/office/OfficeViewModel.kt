/*
 * Keeps the office screen's state as one OfficeState in LiveData and changes it by copying the
 * current value with a new action and only the fields that action sets. Install progress, errors,
 * the feature walkthrough and location updates each publish such a copy. Screen intents go to an
 * internal channel from coroutines in viewModelScope, and initial loading starts at construction.
 */
package com.mireno.app.ui.screens.office

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.models.Capability
import com.google.android.play.core.install.InstallState
import app.schema.EnvoyAccountConfig
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import callbacks.OfficeCallbacks
import channels.IntentChannelFactory
import app.geofence.GeofenceManager
import handlers.IntentHandler
import java.util.Date
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.core.FeatureFlagProvider
import managers.LocationManager
import managers.ReviewManager
import managers.UpdateManager
import api.repository.EnvoyApiRepository as NetworkRepository
import notifications.Card
import preferences.Preferences
import state.OfficeIntent
import state.OfficeState

class OfficeViewModel(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val geofenceManager: GeofenceManager,
    private val locationManager: LocationManager,
    private val networkRepository: NetworkRepository,
    private val reviewManager: ReviewManager,
    private val updateManager: UpdateManager,
    private val featureFlagProvider: FeatureFlagProvider,
    private val notificationHandler: Card,
    private val preferences: Preferences,
    private val userManager: UserManager,
    private val envoyAccountConfig: EnvoyAccountConfig
) : ViewModel(), IntentHandler, OfficeCallbacks<InstallState> {

    /**
     * Exposes a MutableLiveData object of the state.
     */
    val stateLiveData by lazy { MutableLiveData(OfficeState()) }

    /**
     * Created on first use with Int.MAX_VALUE as its argument; sendIntent writes to it.
     */
    private val eventChannel by lazy { IntentChannelFactory.create(Int.MAX_VALUE) }

    init {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared; the
        // analytics call below does not wait for it.
        viewModelScope.launch { loadInitialState() }
        analytics.trackScreen("Office")
    }

    override fun onInstallStateUpdated(installState: InstallState) {
        // Copying keeps fields set by earlier actions; only the action and installBytesDownloaded
        // change.
        val newState = stateLiveData.requireValue().copy(action = OfficeAction.APP_UPDATE,
            installBytesDownloaded = installState.c())
        stateLiveData.value = newState
    }

    override fun showError(messageResId: Int?, clickListener: ((View) -> Unit)?) {
        // A null messageResId or clickListener is stored as given, clearing any earlier error
        // message or link listener.
        stateLiveData.value = stateLiveData.requireValue().copy(
            action = OfficeAction.ERROR,
            errorMessage = messageResId,
            errorLinkClickListener = clickListener
        )
    }

    fun loadFeatureWalkthrough() {
        // Once walkthroughPref is set an empty list is published; otherwise each subscription of
        // the current user is matched to the WalkthroughFeature with that capability and the
        // user's admin flag, e.g. a non-admin with DELIVERIES gets the non-admin DELIVERIES entry,
        // and a subscription with no entry throws IllegalStateException.
        val subscriptions = if (preferences.walkthroughPref) emptyList<WalkthroughFeature>() else {
            // No current user gives an empty list rather than an error.
            userManager.currentUser()?.run {
                val isAdmin = userManager.isAdmin()
                this.subscriptions.map { subscription ->
                    WalkthroughFeature.values().find { walkthroughFeature ->
                        walkthroughFeature.isAdmin == isAdmin && walkthroughFeature.capability == subscription
                    } ?: throw IllegalStateException("No WalkthroughFeature found for isAdmin=$isAdmin, $subscription")
                }
            } ?: emptyList()
        }

        stateLiveData.value = stateLiveData.requireValue().copy(
            action = OfficeAction.FEATURE_WALKTHROUGH,
            walkthroughFeatures = subscriptions
        )
    }

    fun getDisplayName(): String? {
        // Falls back to the default profile's name when there is no current user or its
        // displayName is null.
        return userManager.currentUser()?.displayName ?: userManager.defaultProfile().name
    }

    /**
     * Sends [intent] to the internal intent channel.
     */
    fun sendIntent(intent: OfficeIntent) {
        // Launching lets non-suspending callers send; the send itself completes later in
        // viewModelScope.
        viewModelScope.launch { eventChannel.send(intent) }
    }

    /**
     * False when there is no current user.
     */
    fun hasDeliveries() = userManager.currentUser()?.subscriptions?.contains(Capability.DELIVERIES) ?: false

    fun canViewDeliveries() = hasDeliveries() && userManager.isAdmin()

    companion object {
        // With only the view model passed, this publishes isOutsideGeofence = false and clears
        // lastLocationUpdate to null.
        fun markLocationUpdated(viewModel: OfficeViewModel, isOutsideGeofence: Boolean = false, lastLocationUpdate: Date? = null) {
            viewModel.stateLiveData.value = viewModel.stateLiveData.requireValue().copy(
                action = OfficeAction.LOCATION_UPDATED,
                lastLocationUpdate = lastLocationUpdate,
                isOutsideGeofence = isOutsideGeofence
            )
        }
    }

    enum class Greeting(val greetingResId: Int) {
        MORNING(R.string.morning_greeting),
        AFTERNOON(R.string.afternoon_greeting),
        EVENING(R.string.evening_greeting)
    }
}
