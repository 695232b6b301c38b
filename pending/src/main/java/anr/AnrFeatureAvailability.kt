/*
 * Decides whether ANR reporting is on. It needs the SDK feature switch, both crash configuration
 * flags, the ANR v2 configuration flag and a stored availability value all to be true.
 */
package anr

import app.anr.FeatureFlagsProvider
import app.crash.config.CrashesConfigurationsProvider
import app.crash.prefs.crashesRsaFeatures
import app.dispatch.SdkCore

class AnrFeatureAvailability(
    private val crashesConfigurationsProvider: CrashesConfigurationsProvider,
    private val anrConfigurationsProvider: FeatureFlagsProvider
) : FeatureConfigManager {

    /**
     * Delegated through crashesRsaFeatures with the ANR_AVAILABILITY key and value pair, so the
     * getter runs on every read in isEnabled.
     */
    private val isAvailable by crashesRsaFeatures(AnrReporter.ANR_AVAILABILITY)

    /**
     * Checks the SDK state, the related configurations and the stored availability flag.
     */
    override fun isEnabled(): Boolean =
        SdkCore.isFeatureEnabled() &&
            (crashesConfigurationsProvider.enabled and crashesConfigurationsProvider.anrV2Enabled) &&
            anrConfigurationsProvider.isAnrV2Enabled &&
            isAvailable
}
