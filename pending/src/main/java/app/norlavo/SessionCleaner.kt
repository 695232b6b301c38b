/*
 * A session replay cleanup job whose event queue and deletion method share one files directory and
 * one metadata DAO. start schedules the job's work on the CORE queue. deleteSessionLogs acts on a
 * session by its uuid, first in the DB and then on disk.
 */
package app.norlavo

import app.dispatch.BackgroundJob
import app.events.EventLimit
import app.events.EventQueue
import unnamed.DispatchLambda
import com.bravemex.core.x_2
import logging.InstabugSrLogger
import network.NetworkManager
import norlavo.FeatureConfig
import tasks.SessionDeleteTask

/**
 * Background job for session replay cleanup. deleteSessionLogs() removes a session's metadata row
 * and its on-disk files.
 */
internal class SessionCleaner(
    val networkManager: NetworkManager,
    val metadataHandler: SessionMetadataDao,
    val filesDirectory: ClearSearchIntent,
    val configurations: FeatureConfig
) : BackgroundJob() {
    val queue: EventQueue<SrSessionMetadata> = EventQueue(
        EventLimit(2),
        DispatchLambda(20, filesDirectory, metadataHandler),
        2
    )

    override fun start() {
        val task = x_2(this, 5)
        enqueue("CORE", task)
    }

    /**
     * A failed row delete is only logged inside the DAO, so the file purge still runs for the same
     * uuid.
     */
    fun deleteSessionLogs(session: SrSessionMetadata) {
        InstabugSrLogger.log(3, "No logs or screenshots found for session " + session.uuid + ", deleting...")
        val uuid = session.uuid
        metadataHandler.deleteSessionMetadata(uuid)
        filesDirectory.purge(SessionDeleteTask(uuid, 1))
    }

}
