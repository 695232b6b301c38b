/*
 * Holds the mutable counters shared by LogStore and ScreenshotStore, plus the aggregate limit
 * check. Sizes are in bytes and are compared with megabyte limits converted as ceil(mb * 1024 *
 * 1024).
 */
package app.norlavo

import logging.InstabugSrLogger
import norlavo.FeatureConfig
import norlavo.SessionReplayConfig
import kotlin.math.ceil

internal class StorageState(val configurations: FeatureConfig) {
    var aggregateSize: Long = 0
    var enabled: Boolean = false
    var lastCooldownTime: Long = -1
    var logCount: Int = 0
    var screenshotSize: Long = 0
    var sessionSize: Long = 0

    /**
     * Logs the blocked message on every read that finds the limit reached. For example, a
     * maxSdkSize of 50 gives a 52428800-byte limit.
     */
    val isAggregateLimitReached: Boolean
        get() {
            val maxAggregateSize =
                ceil((configurations as SessionReplayConfig).maxSdkSize.toFloat() * 1024f * 1024f).toLong()
            val limitReached = aggregateSize >= maxAggregateSize
            if (limitReached) {
                InstabugSrLogger.log(2, "Logs/Screenshots storing blocked (Max aggregate reached)")
            }
            return limitReached
        }
}
