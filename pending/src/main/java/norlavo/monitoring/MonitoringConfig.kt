/*
 * Copies nine feature flags from a feature configuration into read-only fields, next to the
 * monitoringEnabled flag passed in by the caller. The values are read once at construction and do
 * not follow later changes to the source.
 */
package norlavo.monitoring

import norlavo.FeatureConfig
import norlavo.SessionReplayConfig

internal class MonitoringConfig(configurations: FeatureConfig, val monitoringEnabled: Boolean) {
    val logsEnabled: Boolean
    val logsReady: Boolean
    val screenshotsEnabled: Boolean
    val userStepsEnabled: Boolean
    val networkLogsEnabled: Boolean
    val samplingEnabled: Boolean
    val storageLimitsEnabled: Boolean
    val diskSizeEnabled: Boolean
    val loggingEnabled: Boolean

    init {
        // The cast throws ClassCastException unless the configuration is a SessionReplayConfig;
        // each field below is then assigned exactly once, as these vals require.
        val configurationsProvider = configurations as SessionReplayConfig
        logsEnabled = configurationsProvider.ibgLogsAvailable
        logsReady = configurationsProvider.sdkLogsReady
        screenshotsEnabled = configurationsProvider.networkLogsAvailable
        userStepsEnabled = configurationsProvider.networkReady
        networkLogsEnabled = configurationsProvider.userStepsAvailable
        samplingEnabled = configurationsProvider.userStepsReady
        storageLimitsEnabled = configurationsProvider.sessionModesEnabled
        diskSizeEnabled = configurationsProvider.screenshotsAvailable
        loggingEnabled = configurationsProvider.sdkModesEnabled
    }
}
