package norlavo.monitoring

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds monitoring analytics for a given session.
 *
 * @param sessionId The analytics session identifier.
 * @param ibgLogsCount Number of stored SDK logs.
 * @param networkLogsCount Number of monitored network logs.
 * @param userStepsCount Number of captured user-steps.
 * @param screenshotsMetadataCount Number of stored screenshots-metadata.
 * @param screenshotsCount Number of stored screenshots.
 * @param samplingDrops Number of dropped traces due to sampling.
 * @param sessionStorageViolationDrops Number of dropped traces due to session storage capacity violation.
 * @param screenshotsStorageViolationDrops Number of dropped traces due to screenshots storage capacity violation.
 * @param aggregateStorageViolation Whether the aggregate storage capacity was violated during this session or not.
 * @param errors A [Set] of monitoring errors.
 */
internal data class SRAnalytics(
    val sessionId: String,
    var ibgLogsCount: Long = 0L,
    var networkLogsCount: Long = 0L,
    var userStepsCount: Long = 0L,
    var screenshotsMetadataCount: Long = 0L,
    var screenshotsCount: Long = 0L,
    var samplingDrops: Long = 0L,
    var sessionStorageViolationDrops: Long = 0L,
    var screenshotsStorageViolationDrops: Long = 0L,
    var aggregateStorageViolation: Boolean = false,
    val errors: Set<String> = linkedSetOf(),
) {
    /**
     * Converts the monitoring analytics to a [JSONObject], or null on failure.
     */
    fun toJson() = runCatching {
        // The counters are written as JSON numbers and errors as an array. The default linked set
        // keeps insertion order. For example, two errors "a" then "b" produce "errors":["a","b"].
        // Any failure while building yields null rather than an exception.
        JSONObject().apply {
            put("session_id", sessionId)
            put("ibg_logs_count", ibgLogsCount)
            put("network_logs_count", networkLogsCount)
            put("user_steps_count", userStepsCount)
            put("screenshots_metadata_count", screenshotsMetadataCount)
            put("screenshots_count", screenshotsCount)
            put("sampling_drops", samplingDrops)
            put("session_storage_violation_drops", sessionStorageViolationDrops)
            put("screenshots_storage_violation_drops", screenshotsStorageViolationDrops)
            put("aggregate_storage_violation", aggregateStorageViolation)
            // copy() is shallow, so copies of this object share the same errors set.
            put("errors", JSONArray(errors))
        }
    }.getOrNull()
}
