/*
 * Finds the screenshots directory named by an error payload among the old directories listed on
 * the runner's executor.
 */
package app.core5

import app.incidents.ErrorPayload
import app.tasks3.TaskRunner
import java.io.File
import java.util.concurrent.ExecutionException

@Throws(InterruptedException::class, ExecutionException::class)
internal fun TaskRunner.findScreenshotsDir(
    payload: ErrorPayload
): File? {
    // A missing name or a payload that is not enabled gives null without using the executor.
    val enginePinned = payload.dirName?.takeIf {
        payload.enabled
    } ?: return null
    val execOp = executor
    // get() blocks the caller and rethrows interruption or task failure.
    val artifacts = execOp.submit("repro-screenshots-dir-op-exec") { getOldDirs(true) }.get()
    return artifacts.firstOrNull { file ->
        file.name == enginePinned
    }
}
