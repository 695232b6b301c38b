/*
 * Lists the session directories under a monitoring directory whose ids are absent from the given
 * list, logs those ids, and returns them.
 */
package norlavo.monitoring

import logging.SrLogger
import storage.DirectoriesSelector

internal class IrrelevantDirectoryFilter(val scheduler: ArrayList<String>) :
    DirectoriesSelector<MonitoringDirectory, List<SessionDirectory>> {

    override fun invoke(directory: MonitoringDirectory): List<SessionDirectory> {
        // Ids match by exact string; an empty list keeps every directory.
        val pendingSessions = directory.listDirectories().filter { sessionDirectory ->
            !scheduler.contains(sessionDirectory.sessionId)
        }

        SrLogger.info(
            "[Monitoring] Deduced irrelevant directories ${pendingSessions.map { it.sessionId }}",
            "IBG-SR",
        )

        return pendingSessions
    }
}
