/*
 * Builds file locations for crash reports: a crash-reports folder under the DeskNames base
 * directory, timestamped text files in a screenshots folder, and a path-and-flag pair for a
 * screenshot attachment.
 */
package app.core5

import android.content.Context
import app.attachments.DeskNames
import app.common.Pair2
import app.screenshots.ScreenshotAttachments
import app.util3.FileFinder
import app.util2.FailureWrapper
import java.io.File

internal fun createReportFile(
    ctx: Context,
    prefix: String,
    incidentId: String
): File {
    val root = File(DeskNames.getBaseDir(ctx), "crash-reports")
    root.takeIf { it.exists() }
        ?: run {
            root.mkdirs()
        }
    try {
        // Keeps media scanners out of the reports folder.
        File(root, ".nomedia").takeIf { it.exists() } ?: run {
            File(root, ".nomedia").createNewFile()
        }
    } catch (t: Throwable) {
        // A failure to create the marker file is reported but does not stop the report path from
        // being returned.
        FailureWrapper.failure(t)
    }
    // Example: prefix crash and incident 42 give crash_42 inside crash-reports.
    return File(root, "${prefix}_$incidentId")
}

internal fun createTimestampedFile(
    screenshotsDir: File,
    prefix: String
): File {
    val ts: Long = System.currentTimeMillis()
    // Example: prefix shot gives shot_1700000000000.txt, and two calls in the same millisecond
    // give the same name.
    return File(screenshotsDir, "${prefix}_$ts.txt")
}

internal fun buildAttachment(
    ctx: Context,
    incidentId: String,
    crashHtmlFile: File,
    screenshotsDir: File
): Pair2 {
    // The pair holds the path found from the attachment URI's path, which may be null, and the
    // attachment's own flag.
    val r = ScreenshotAttachments.create(ctx, incidentId, screenshotsDir)
    return Pair2(
        FileFinder.findPath(ctx, r.uri?.path, "${crashHtmlFile.absolutePath}/"),
        r.flag
    )
}
