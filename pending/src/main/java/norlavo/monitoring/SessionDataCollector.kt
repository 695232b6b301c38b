/*
 * Connects the monitoring data store to session data requests. Dropping sessions is queued without
 * waiting. Collecting blocks on the store executor until the saved analytics come back, then turns
 * each one into a compact JSON payload keyed by session id. Both paths use the same named store
 * queue as the other monitoring store tasks.
 */
package norlavo.monitoring

import androidx.work.impl.b_2
import app.sdk.util.ApplicationHolder
import com.google.firebase.perf.config.a_2
import diagnostics.db.FlagSource
import logging.SrLogger
import org.json.JSONArray
import org.json.JSONObject
import payloads.SessionPayload
import sessiondata.SessionDataSource
import storage.DropSessionsTarget

internal class SessionDataCollector(
    val dataStore: SessionDataStore,
    val flagSource: FlagSource
) : SessionDataSource {

    override fun dropSessions(sessionsIds: List<String>) {
        SrLogger.info("[Monitoring] Dropping session data for sessions $sessionsIds", "IBG-SR")


            dataStore.executor.execute("sr-monitoring-store-exec",a_2(12,
                DropSessionsTarget(sessionsIds),
                dataStore))
    }

    override fun collectSessionData(sessionsIds: ArrayList<String>): Map<String, SessionPayload> {
        SrLogger.info("[Monitoring] Collecting session data for sessions $sessionsIds", "IBG-SR")

        // get() waits for the store task's result before anything is built; null entries are then
        // discarded.
        val analyticsList = (dataStore.executor
            .submit("sr-monitoring-store-exec", b_2(ApplicationHolder(19),
                DropSessionsTarget(sessionsIds),
                dataStore,3))
            .get() as Iterable<SRAnalytics?>)
            .filterNotNull()

        // If two analytics share a session id, the later one replaces the earlier in the map.
        val aggregatedBySession: MutableMap<String, SessionPayload> =
            mutableMapOf<String, SessionPayload>().also { map ->
                analyticsList.forEach { analyticsObj: SRAnalytics ->
                    val snapshot = analyticsObj
                    val tags = JSONObject()
                    tags.apply {
                        // dd lists a reason only for counters above zero and is left out entirely
                        // when none apply; for example samplingDrops 2 with the rest zero gives dd
                        // [Sampling].
                        val dropReasons = JSONArray()
                        if (snapshot.samplingDrops > 0) dropReasons.put("Sampling")
                        if (snapshot.sessionStorageViolationDrops > 0) dropReasons.put(
                            "SessionSize"
                        )
                        // DiskSize comes from a flag, not a counter, so it has no matching count
                        // below.
                        if (snapshot.aggregateStorageViolation) dropReasons.put("DiskSize")
                        if (snapshot.screenshotsStorageViolationDrops > 0) dropReasons.put(
                            "ScreenshotsSize"
                        )
                        if (dropReasons.length() > 0) put("dd", dropReasons)
                    }
                    // put returns the same object, so metrics is tags with the counts added.
                    val metrics: JSONObject = tags
                        .put("il", snapshot.ibgLogsCount)
                        .put("nl", snapshot.networkLogsCount)
                        .put("ul", snapshot.userStepsCount)
                        .put("sml", snapshot.screenshotsMetadataCount)
                        .put("t", snapshot.ibgLogsCount + snapshot.networkLogsCount + snapshot.userStepsCount + snapshot.screenshotsMetadataCount)
                        .put("st", snapshot.screenshotsCount)
                        .put("s", snapshot.samplingDrops)
                        .put("ss", snapshot.sessionStorageViolationDrops)
                        .put("sss", snapshot.screenshotsStorageViolationDrops)
                        .put("e", JSONArray(snapshot.errors))

                    map.put(snapshot.sessionId, SessionPayload(CARD_KEY, metrics))
                }
            }
        return aggregatedBySession
    }

    private companion object {

        val CARD_KEY: String = "sra"
    }
}
