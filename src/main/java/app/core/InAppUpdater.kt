package app.core

import android.app.Activity
import android.content.Context
import android.content.IntentSender

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import timber.log.Timber

/** Which in-app update flow is offered; the ordinal is the Play [AppUpdateType]. */
enum class UpdateType { FLEXIBLE, IMMEDIATE }

class InAppUpdater(context: Context) {
    val appUpdateManager: AppUpdateManager
    val updateType: UpdateType

    init {
        // The application context is preferred, and the given context is used only if it is null.
        appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
        updateType = UpdateType.FLEXIBLE
    }

    fun startUpdateFlow(activity: Activity, listener: InstallStateUpdatedListener) {
        // The callback checks status and staleness before it registers the listener or starts a
        // flow.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { state -> onUpdateInfo(state, listener, activity) }
    }

    private fun onUpdateInfo(state: AppUpdateInfo, listener: InstallStateUpdatedListener, activity: Activity) {
        val updateStatus = state.updateAvailability()
        // The flow starts only for status 2 or 3, and only when the configured update type is
        // allowed.
        if ((updateStatus == 2 || updateStatus == 3) && state.isUpdateTypeAllowed(updateType.ordinal)) {
            // A missing staleness value counts as 7, so it passes the threshold. A value of 3
            // skips the flow, and 7 or more starts it.
            val stalenessDays = state.clientVersionStalenessDays() ?: 7
            if (stalenessDays >= 7) {
                // Register the install state listener before starting the flow
                appUpdateManager.registerListener(listener)
                try {
                    // Ordinal 0 is FLEXIBLE and 1 IMMEDIATE; the result comes back to the
                    // activity under request code 7214.
                    appUpdateManager.startUpdateFlowForResult(state, updateType.ordinal, activity, 7214)
                } catch (sendIntentException: IntentSender.SendIntentException) {
                    Timber.e(sendIntentException)
                }
            }
        }
    }

    fun completeUpdate(): Task<Void> = appUpdateManager.completeUpdate()

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        appUpdateManager.unregisterListener(listener)
    }
}
