package app.anr

import app.config.ConfigKey
import app.prefs.configSource
import app.util2.SdkState

class AnrFeatureFlags : FeatureFlagsProvider {
    private val isAnrAvailable: Boolean by configSource(ConfigKey.ANR_AVAILABLE)
    private val lastEarlyAnrMigrationMillis: Long by configSource(ConfigKey.LAST_EARLY_ANR_MIGRATION_MILLIS)
    private val isAnrV2Available: Boolean by configSource(ConfigKey.ANR_V2_AVAILABLE)

    /**
     * V2 also requires base support, so clearing ANR_AVAILABLE or release mode disables V2
     * whatever ANR_V2_AVAILABLE says.
     */
    val isAnrV2Enabled get() = isAnrV2Available && isAnrSupported

    /**
     * Anr monitoring needs both the SDK release mode and the remote flag; both are always evaluated.
     */
    val isAnrSupported get() = SdkState.isReleaseModeEnabled and isAnrAvailable
}
