/*
 * Represents the sr-monitoring storage directory, optionally bound to one session id. It hands out
 * that session's subdirectory and lists existing session subdirectories, turning any listing
 * failure into an empty list after reporting it.
 */
package norlavo.monitoring

import extensions.getOrReport
import logging.SrLogger
import operations.DirectoryFilter
import storage.StorageDirectory
import storage.StorageEntry

internal class MonitoringDirectory(
    DataDirectory: StorageEntry,
    val sessionId: String?,
) : StorageDirectory(DataDirectory, "sr-monitoring") {

    override fun session(): StorageEntry? {
        // Null when no session id is bound.
        return sessionId?.let { SessionDirectory(it, this) }
    }

    override fun listDirectories(): List<SessionDirectory> {
        val result = runCatching {
            listFiles(DirectoryFilter(this,2))?.map {
                SessionDirectory(it.name, this)
            } ?: emptyList()
        }
        return getOrReport(
            4,
            SrLogger.errorMessage("[Monitoring] Error retrieving monitoring old spans directories"),
            result,
            emptyList()
        )
    }
}
