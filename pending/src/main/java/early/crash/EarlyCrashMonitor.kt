/*
 * Holds the early crash capture flag and answers lifecycle calls and SDK events by posting wrapped
 * actions to the executor named early-crashes-lifecycle-op-exec. The enabled field is shared with
 * EarlyCrashAction: the attach action sets it, refreshEnabled changes it only when the computed
 * value differs, and the LocationIdle action reads it to decide whether to start a session.
 * FeaturesFetchedEvent goes to a DispatchingAction instead, and the remaining lifecycle callbacks
 * do nothing.
 */
package early.crash

import app.ui.composables.DispatchingAction
import android.content.Context
import android.content.SharedPreferences
import capture.RecipientType
import di.factories.Services
import events.ScreenEventObject
import execution.ExecModes
import executors.ExecutorProvider
import features.AudienceType
import app.features.DelegateDescriptor
import app.features.FeaturesFetchedEvent
import app.features.LocationIdle
import lifecycle.DelegateScope
import app.util2.SdkState

/**
 * Lifecycle listener that turns early crash capture on or off from the
 * persisted flag and the SDK state.
 */
class EarlyCrashMonitor : DelegateScope {

    /**
     * Starts false, so a LocationIdle action that runs before the attach action starts no session.
     */
    var enabled: Boolean = false

    /**
     * Unlike kind 2, this path starts nothing when the flag turns on; it only records true and
     * leaves session start to a later LocationIdle action, while a change to false sends the off
     * signal.
     */
    internal fun refreshEnabled() {
        val preferences =
            (Services.getComponent().settings.preferences as Lazy<*>).value as SharedPreferences?
        val current = (preferences?.getBoolean("an_crash_early_capture", false) ?: false) &&
            SdkState.isSdkEnabled()
        // Equal values return early, so repeated AudienceType events with unchanged state have no
        // effect.
        if (current == enabled) return
        enabled = current

        if (!current) {
            // Turning the feature off switches capture off.
            val core = Services.getCore()
            ExecModes.getDefault().execute(RecipientType(core, 0))
        }
    }

    override fun onCreate() {
        // No-op.
    }

    override fun onAttach(androidContext: Context) {
        // Evaluate the persisted flag and the SDK state.
        ExecutorProvider.post(
            "early-crashes-lifecycle-op-exec",
            ScreenEventObject(EarlyCrashAction(this, 2), 1),
        )
    }

    override fun onEvent(event: DelegateDescriptor) {
        // Event types outside these three branches are ignored.
        when (event) {
            LocationIdle -> {
                ExecutorProvider.post(
                    "early-crashes-lifecycle-op-exec",
                    ScreenEventObject(EarlyCrashAction(this, 0), 1),
                )
            }

            is AudienceType -> {
                // Re-evaluate the flag and the SDK state.
                ExecutorProvider.post(
                    "early-crashes-lifecycle-op-exec",
                    ScreenEventObject(EarlyCrashAction(this, 1), 1),
                )
            }

            is FeaturesFetchedEvent -> {
                ExecutorProvider.post(
                    "early-crashes-lifecycle-op-exec",
                    ScreenEventObject(DispatchingAction(1, event, this), 1),
                )
            }
        }
    }

    override fun onResume() {
        // No-op.
    }

    override fun onConfigure(androidContext: Context) {
        // No-op.
    }

    override fun onRelease() {
        // No-op.
    }
}
