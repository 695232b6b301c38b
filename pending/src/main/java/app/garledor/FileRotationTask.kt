/*
 * Runnable that hands one file to SafeFileStore.moveFile through retryWithDelay, with a 500 ms
 * limit given in nanoseconds. A null file is logged and nothing is moved.
 */
package app.garledor

import app.core.defaults.AppConstants
import app.core.defaults.UserRole
import app.files.SafeFileStore
import app.retry.retryWithDelay
import app.util2.logInternal
import java.io.File
import java.util.concurrent.TimeUnit

internal class FileRotationTask(private val file: File?, private val fileMover: SafeFileStore, private val internalLogger: AppConstants) : Runnable {

    override fun run() {
        if (file == null) {
            logInternal(internalLogger, 4, UserRole.MAINTAINER, FILE_MISSING)
            return
        }

        val lamda = {
            fileMover.moveFile(file)
        }
        retryWithDelay(LOCK_TIMEOUT_NANOS, internalLogger, lamda)
    }

    companion object {

        /**
         * 500 ms converts to 500,000,000 ns.
         */
        private val LOCK_TIMEOUT_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(500)
    }
}
