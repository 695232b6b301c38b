/*
 * Builds the file paths for one session: its directory is `parent/sessionId`, and the log and
 * screenshot files sit inside it.
 */
package app.norlavo

import java.io.File

class SessionDirectory(
    val parent: File,
    val sessionId: String
) {
    val screenshotsZipFile: File
        get() = File(getDirectory(), "screenshots-cp.zip")

    val cpLogsFile: File
        get() = File(getDirectory(), "logs-cp.txt")

    val logsFile: File
        get() = File(getDirectory(), "logs.txt")

    fun getDirectory(): File = File(parent, sessionId)
}
