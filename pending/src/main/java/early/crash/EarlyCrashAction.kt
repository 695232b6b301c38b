/*
 * Runs one early-crash lifecycle step for an EarlyCrashMonitor, picked by kind; the monitor posts
 * kind 2 on attach, 0 on LocationIdle and 1 on AudienceType. Kind 2 recomputes the flag from the
 * stored preference and SDK state, writes it to the monitor, then either starts capture or sends
 * the off signal. Kind 1 defers to the monitor's refresh, and kind 0 starts a session only if the
 * monitor already holds enabled. Starting a session builds a SessionOps bridge over the CRASH
 * single-thread executor and queues a SwitchTask on that same executor.
 */
package early.crash

import android.content.SharedPreferences
import batching.DefaultBatchQueue
import capture.RecipientType
import di.factories.Services
import execution.ExecModes
import executors.ExecutorProvider
import app.di.AppModule
import net.NullSink
import app.util2.SdkState
import session.SessionOps
import app.crash.SwitchTask

/**
 * Any kind other than 0 or 1 takes the full evaluation path, so an unknown value behaves like 2.
 */
class EarlyCrashAction(
    private val monitor: EarlyCrashMonitor,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (monitor.enabled) {
                    val core = Services.getCore()
                    val uploader = Services.createUploader()
                    // Both session-starting branches ask for the CRASH executor while holding the
                    // ExecutorProvider class lock.
                    val service = synchronized(ExecutorProvider::class.java) {
                        ExecutorProvider.getSingleThreadExecutor("CRASH", false)
                    }
                    val bridge = SessionOps(
                        core,
                        uploader,
                        service,
                        DefaultBatchQueue(1),
                        AppModule.nullSink.value as NullSink,
                    )
                    service.execute(SwitchTask(bridge, 0x17))
                }
            }
            1 -> {
                monitor.refreshEnabled()
            }
            else -> {
                val preferences =
                    (Services.getComponent().settings.preferences as Lazy<*>).value as SharedPreferences?
                val enabled = (preferences?.getBoolean("an_crash_early_capture", false) ?: false) &&
                    SdkState.isSdkEnabled()
                // Stored before branching, so a later kind 0 action reads the new value.
                monitor.enabled = enabled
                if (enabled) {
                    val core = Services.getCore()
                    Services.getComponent()
                    val execMode = ExecModes.getDefault()
                    // Sent before the session bridge is built; the disabled branch sends
                    // RecipientType with 0 instead of 3.
                    execMode.execute(RecipientType(core, 3))
                    val sessionCore = Services.getCore()
                    val uploader = Services.createUploader()
                    val service = synchronized(ExecutorProvider::class.java) {
                        ExecutorProvider.getSingleThreadExecutor("CRASH", false)
                    }
                    val bridge = SessionOps(
                        sessionCore,
                        uploader,
                        service,
                        DefaultBatchQueue(1),
                        AppModule.nullSink.value as NullSink,
                    )
                    service.execute(SwitchTask(bridge, 0x17))
                } else {
                    val core = Services.getCore()
                    val execMode = ExecModes.getDefault()
                    execMode.execute(RecipientType(core, 0))
                }
            }
        }
    }
}
