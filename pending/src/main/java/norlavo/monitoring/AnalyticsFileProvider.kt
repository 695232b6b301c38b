/*
 * Maps a session directory to the analytics.txt file inside it.
 */
package norlavo.monitoring

import java.io.File
import storage.FileSelector

internal class AnalyticsFileProvider : FileSelector<SessionDirectory, File> {

    override fun invoke(input: SessionDirectory): File {
        return File(input, "analytics.txt")
    }

}
