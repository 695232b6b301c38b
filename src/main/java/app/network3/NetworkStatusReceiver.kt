/*
 * Reacts to maintenance, outage and operational broadcasts by comparing the app's current activity
 * with the maintenance screen. On first delivery it resolves the Hilt component under a lock. Each
 * later broadcast reads the current activity from the application object. It then either opens the
 * maintenance screen in the matching mode or passes recovery to NetworkRecovery. While the
 * maintenance screen is already current, maintenance and outage broadcasts launch nothing.
 */
package app.network3

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core5.NetworkRecovery
import app.graphql.BaseEnvoyApplication
import app.maintenance.MaintenanceLauncher
import app.maintenance.MaintenanceMode
import com.mireno.app.ui.screens.maintenance.MaintenanceActivity
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import timber.log.Timber

// This class receives network status broadcast messages and determines if and how a maintenance window will
// be shown to the user.
class NetworkStatusReceiver : BroadcastReceiver() {
    private val lock = Any()
    /**
     * Volatile so that the first check, made outside the lock, sees a write made inside the lock
     * by another thread.
     */
    @Volatile
    private var initialized = false

    // Resolves the receiver's injector once, guarded by a double-checked lock.
    private fun ensureInitialized(context: Context?, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as NetworkStatusReceiverInjector).javaClass
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        ensureInitialized(context, intent)
        if (context == null) {
            Timber.e("ERROR: Received network status broadcast, but context was null.")
            return
        }
        // Throws ClassCastException if the application context is not a BaseEnvoyApplication.
        val activity: Activity? = (context.applicationContext as BaseEnvoyApplication).currentActivity
        // This is null when no activity is tracked, and a null name never equals the maintenance
        // class name. In that case maintenance and outage broadcasts launch the screen, while
        // operational ones do nothing.
        val currentActivityClassName = activity?.let { it::class.simpleName }
        // Any other action, or a null intent, falls through with no effect.
        when (intent?.action) {
            "com.mireno.app.NETWORK_MAINTENANCE" -> {
                if (currentActivityClassName != MaintenanceActivity::class.simpleName) {
                    MaintenanceLauncher.show(context, MaintenanceMode.MAINTENANCE)
                }
            }
            "com.mireno.app.NETWORK_OPERATIONAL" -> {
                if (currentActivityClassName == MaintenanceActivity::class.simpleName) {
                    NetworkRecovery.handleRecovery(context)
                }
            }
            "com.mireno.app.NETWORK_OUTAGE" -> {
                if (currentActivityClassName != MaintenanceActivity::class.simpleName) {
                    MaintenanceLauncher.show(context, MaintenanceMode.OUTAGE)
                }
            }
        }
    }
}
