/*
 * Carries out one step of the background ANR lifecycle on a BgAnrPlugin, chosen by the kind code.
 * BgAnrPlugin queues it through runBgAnrOp on the ordered "bg-anr-op" executor. The plugin's
 * enabled flag is the shared state here: the start step writes it from the current configuration,
 * and the network and wake steps do nothing while it is false. The sleep step always runs.
 * Migration also needs a non-null application context, and is skipped silently without one.
 */
package anr

import app.anrsync.AnrsSyncManager
import app.core4.Clock
import app.core4.logDebug
import app.core5.IbgLogger
import app.datahub.DhControllerOp
import app.di.AppModule
import app.dispatch.SdkCore
import app.provider.factories.ConfigFactory
import app.repro.ReproScreenshotsDirOp

/** Runs one background ANR step on the owning plugin. */
class BgAnrAction(
    private val owner: BgAnrPlugin,
    private val kind: Int,
) : () -> Unit {

    // 0: network activated, 1: start, 2: sleep, anything else: wake
    override fun invoke() {
        val plugin = owner
        when (kind) {
            0 -> {
                // enabled stays false until the start step or onFeatureStateChange sets it, so
                // network activation before then does nothing.
                if (plugin.enabled) {
                    AnrsSyncManager.getInstance().sync()
                }
            }

            1 -> {
                // isEnabled() is true when either the background ANR flag or the ANR-V2 flag is
                // on.
                plugin.enabled = BgAnrPlugin.isEnabled()
                logDebug("ANRs-V2 -> Initial state = ${plugin.enabled}")
                // When disabled, this repeats the watcher removal and the two queued ops of
                // onFeatureStateChange's disable branch.
                if (!plugin.enabled) {
                    AppModule.crashesCacheDirectory().removeWatcher(3)
                    val reproHandler = ConfigFactory.reproScreenshotsHandler()
                    reproHandler.executor.execute(
                        "repro-screenshots-dir-op-exec",
                        ReproScreenshotsDirOp(reproHandler, 3, 0)
                    )
                    val dhController = ConfigFactory.dhController()
                    dhController.executor.execute("dh-controller-exec", DhControllerOp(dhController, 3, 1))
                }
                val configurations = AnrServiceLocator.configurationsProvider
                // This log does not depend on enabled, so it still fires when ANR-V2 alone keeps
                // the plugin enabled.
                if (!configurations.isBgAnrAvailable) {
                    IbgLogger.log(
                        "IBG-CR",
                        "Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
                    )
                }
                // Migration here is gated on the ANR-V2 flag only, not on enabled.
                if (AnrServiceLocator.configurationsProvider.anrV2Configurations.isAnrV2Enabled) {
                    val context = SdkCore.applicationContext()
                    if (context != null) {
                        plugin.migrate(context)
                    }
                }
            }

            2 -> {
                AppModule.stateHandler().disable(3, 1)
                AppModule.crashesCacheDirectory().consentOnCleansing(3)
                val reproHandler = ConfigFactory.reproScreenshotsHandler()
                reproHandler.executor.execute(
                    "repro-screenshots-dir-op-exec",
                    ReproScreenshotsDirOp(reproHandler, 3, 1)
                )
                val dhController = ConfigFactory.dhController()
                dhController.executor.execute("dh-controller-exec", DhControllerOp(dhController, 3, 0))
            }

            else -> {
                // Wake repeats the enable sequence of onFeatureStateChange, from marking the
                // session pending through migration, without re-adding the watcher or queuing the
                // ops.
                if (plugin.enabled) {
                    BgAnrPlugin.syncSessionAnrState()
                    AppModule.stateHandler().enable(3, Clock.now())
                    BgAnrPlugin.createBaselineFile()
                    val context = SdkCore.applicationContext()
                    if (context != null) {
                        plugin.migrate(context)
                    }
                }
            }
        }
    }
}
