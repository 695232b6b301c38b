/*
 * Holds session replay settings, most of them delegated through ConfigFactory to SrProperties
 * keys, and fills them from the session_replay object of a JSON payload. Each feature check
 * combines a ready flag with a parsed available flag. Screenshots and monitoring therefore report
 * enabled only while session replay itself is enabled. applyModesMap drives the ready flags from
 * entry 4 of a modes map. parseSessionReplay never writes the fields applyModesMap sets, so the
 * two can be called in either order.
 */
package norlavo

import app.provider.factories.ConfigFactory
import org.json.JSONObject
import app.norlavo.SrProperties

internal class SessionReplayConfig : FeatureConfig {

    private var srAvailable by ConfigFactory.create(SrProperties.sessionReplayEnabled)
    private val srReady = true
    private var srSyncInterval by ConfigFactory.create(SrProperties.syncIntervalSeconds)

    // Capabilities-Level
    // Network logs / SDK logs
    var networkLogsAvailable by ConfigFactory.create(SrProperties.networkEnabled)
    val networkReady = true
    private val networkLogLimit by ConfigFactory.create(SrProperties.networkLimitBytes)
    var ibgLogsAvailable by ConfigFactory.create(SrProperties.sdkLogEnabled)
    val sdkLogsReady = true
    private val ibgLogsLimit by ConfigFactory.create(SrProperties.sdkLogLimit)

    // User Steps
    var userStepsAvailable by ConfigFactory.create(SrProperties.userStepsEnabled)
    val userStepsReady = true

    // Screenshots
    var screenshotsAvailable by ConfigFactory.create(SrProperties.screenshotsEnabled)
    private var screenshotsCompressionQuality by ConfigFactory.create(SrProperties.screenshotsCompression)

    // SDK modes
    var sdkModesEnabled = true

    // Session Modes
    var sessionModesEnabled = true

    // Configurations
    private var maxSDKSize by ConfigFactory.create(SrProperties.maxSdkMb)
    private var maxLogs by ConfigFactory.create(SrProperties.maxLogs)
    private var samplingRate by ConfigFactory.create(SrProperties.samplingRate)
    private var maxSessionSize by ConfigFactory.create(SrProperties.maxSessionMb)
    private var maxScreenshotsSizePerSession by ConfigFactory.create(SrProperties.maxSessionScreenshotsMb)
    private val lastSyncTime by ConfigFactory.create(SrProperties.lastSyncTime)
    var isMonitoringAvailable by ConfigFactory.create(SrProperties.monitoringAvailable)

    private var monitoringReady = true

    private var sessionModesReady = true

    private var dependOnSessionV3 by ConfigFactory.create(SrProperties.dependSync)

    private var internalSessionLinkPrefix by ConfigFactory.create(SrProperties.sessionLink)

    override fun getVersion(): Int {
        return 3
    }

    /**
     * This needs entry 4 of the last applied modes map to be above 1 (or no map applied yet),
     * session replay to be enabled, and the screenshots key to be allowed.
     */
    override fun isScreenshotsEnabled(): Boolean {
        return sessionModesReady && isSessionReplayEnabled() && screenshotsAvailable
    }

    /**
     * Monitoring needs only a mode value above 0, while screenshots need a value above 1.
     */
    override fun isMonitoringEnabled(): Boolean {
        return monitoringReady && isSessionReplayEnabled()
    }

    /**
     * With no session_replay object this returns null and changes no field. Otherwise it writes
     * every field, using the given default for each missing key, and returns that object.
     */
    fun parseSessionReplay(juuObject: JSONObject): JSONObject? {
        val sessionReplayObject: JSONObject? = juuObject.optJSONObject("session_replay")
        sessionReplayObject?.apply {
            srAvailable = optBoolean("enabled", false)
            srSyncInterval = optInt("sync_interval_min", 360)


            // Capabilities-Level //
            networkLogsAvailable = optBoolean("network", true)
            userStepsAvailable = optBoolean("user_steps", true)
            screenshotsAvailable = optBoolean("screenshots", true)
            // The value is read as a double and narrowed to Float, so a missing key gives 0.25f.
            screenshotsCompressionQuality = optDouble("screenshots_compression", 0.25).toFloat()

            ibgLogsAvailable = optBoolean("instabug_log", true)

            maxSDKSize = optDouble("max_sdk_mb", 50.0).toFloat()
            maxLogs = optInt("max_logs", 500)

            samplingRate = optInt("sampling_rate", 30)

            // Session limits
            maxSessionSize = optDouble("max_session_mb", 15.0).toFloat()
            maxScreenshotsSizePerSession = optDouble("max_session_screenshots_mb", 2.0).toFloat()

            dependOnSessionV3 = optBoolean("depend_sync_v3", true)
            isMonitoringAvailable = optBoolean("monitoring_metadata_enabled", true)

            // A missing url key stores the text broken_link as the prefix.
            internalSessionLinkPrefix = optString("url", "broken_link")
        }
            ?: return null

        return sessionReplayObject
    }

    /**
     * Only key 4 is read, and a missing key leaves all four flags as they were. For example, a
     * value of 1 turns session modes and monitoring on and turns SDK modes and screenshots off,
     * while 0 or below turns all four off.
     */
    fun applyModesMap(modesMap: Map<Int, Int>) {
        modesMap[4]?.let {
            sessionModesEnabled = it > 0
            monitoringReady = it > 0
            sdkModesEnabled = it > 1
            sessionModesReady = it > 1
        }
    }

    /**
     * srReady is fixed at true, so the result follows the parsed enabled key, which defaults to
     * false.
     */
    fun isSessionReplayEnabled(): Boolean {
        return srReady && srAvailable
    }
}
