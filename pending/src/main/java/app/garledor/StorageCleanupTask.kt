/*
 * Runnable that passes a primary and a secondary directory to SafeFileStore.moveAllFiles through
 * retryWithDelay, with the same 500 ms limit in nanoseconds. The directories are null-checked in
 * order. A missing primary is logged and ends the run before the secondary is checked, so at most
 * one message is logged per run.
 */
package app.garledor

import app.core.defaults.AppConstants
import app.core.defaults.UserRole
import app.files.SafeFileStore
import app.retry.retryWithDelay
import app.util2.logInternal
import java.io.File
import java.util.concurrent.TimeUnit

internal class StorageCleanupTask(
    private val primaryDir: File?,
    private val secondaryDir: File?,
    private val fileMover: SafeFileStore,
    private val internalLogger: AppConstants
) : Runnable {

    override fun run() {
        if (primaryDir == null) {
            logInternal(internalLogger, 4, UserRole.MAINTAINER, PRIMARY_DIR_MISSING)
            return
        }

        if (secondaryDir == null) {
            logInternal(internalLogger, 4, UserRole.MAINTAINER, SECONDARY_DIR_MISSING)
            return
        }

        val lamda = {
            fileMover.moveAllFiles(primaryDir, secondaryDir)
        }
        retryWithDelay(LOCK_TIMEOUT_NANOS, internalLogger, lamda)
    }

    companion object {

        private val LOCK_TIMEOUT_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(500)
    }
}
