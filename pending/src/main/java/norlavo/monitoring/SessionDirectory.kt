/*
 * Storage entry named by its session id under a monitoring directory.
 */
package norlavo.monitoring

import storage.StorageEntry

internal class SessionDirectory(
    val sessionId: String,
    parent: MonitoringDirectory,
) : StorageEntry(parent, sessionId)
