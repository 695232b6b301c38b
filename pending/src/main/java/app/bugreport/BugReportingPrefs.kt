/*
 * Keeps bug-reporting preferences in one singleton and answers the repro config provider's
 * availability and priority queries. Screenshot and step availability combine in-memory flags with
 * a REPRO_STEPS feature check and the session config's repro gate; screenshots also need a
 * persisted flag. The usage-exceeded status is read from the preference store on the first query
 * and cached after that. The store exists only once SdkCore has a context, so reads made before
 * then fall back to false.
 */
package app.bugreport

import android.content.SharedPreferences
import app.dispatch.SdkCore
import prefs.PrefsStore
import properties.PreferenceProperty
import repro.ReproConfigProvider
import app.settings.SessionConfigLoader
import app.provider.factories.ConfigFactory
import utils.DeviceUtils

object BugReportingPrefs : ReproConfigProvider {

    const val MAX_HOURS = 24
    const val MAX_LENGTH = 125
    const val MAX_RETRIES = 2

    val lastFetchedLocale: String by PreferenceProperty("bugs_last_fetched_locale", "", 0)

    private const val typeId = 1

    /**
     * Cached preference flag for screenshot-step availability, enabled by default.
     */
    private val isReproScreenshotsAvailable: Boolean by PreferenceProperty("bugs_rsa_availability", true, 0)

    private var reproScreenshotsFlag = true

    private var reproStepsFlag = true

    @Volatile private var usageExceeded: Boolean = false
    private var usageChecked: Boolean = false

    /**
     * Returns null when SdkCore has no context yet, so getEditor then returns null and usage reads
     * see false.
     */
    fun getPreferences(): PrefsStore? {
        val context = SdkCore.getContext()
        return if (context != null) ConfigFactory.create(context, "instabug_bug_reporting") else null
    }

    fun getEditor(): SharedPreferences.Editor? {
        return getPreferences()?.edit()
    }

    /**
     * The priority reported to the provider is the fixed value 1.
     */
    override fun getPriority(): Int {
        return typeId
    }

    override fun isStepsAvailable(): Boolean {
        // Reproduction steps also require the REPRO_STEPS feature and the session config gate.
        return reproStepsFlag &&
                DeviceUtils.isFeatureEnabled("REPRO_STEPS") &&
                SessionConfigLoader.getInstance().isReproEnabled()
    }

    override fun isScreenshotsAvailable(): Boolean {
        // Gate screenshot steps on the cached flag, then the REPRO_STEPS feature and session config gate.
        return reproScreenshotsFlag &&
                isReproScreenshotsAvailable &&
                DeviceUtils.isFeatureEnabled("REPRO_STEPS") &&
                SessionConfigLoader.getInstance().isReproEnabled()
    }

    /**
     * Only the first call reads storage; later calls return the cached value until
     * refreshUsageExceeded runs again. A first read made with no context caches false and is not
     * retried on its own.
     */
    fun isUsageExceeded(): Boolean {
        if (!usageChecked) {
            refreshUsageExceeded()
        }
        return usageExceeded
    }

    /**
     * Holds the object's lock so the checked flag and the value are set together. A missing store
     * or an absent key both give false.
     */
    fun refreshUsageExceeded() {
        synchronized(BugReportingPrefs) {
            val prefs = getPreferences()
            val exceeded = prefs?.getBoolean("bug_reporting_usage_exceeded", false) ?: false
            usageChecked = true
            usageExceeded = exceeded
        }
    }
}
