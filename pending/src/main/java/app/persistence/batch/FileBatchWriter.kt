/*
 * Writes one event batch to the storageDirectory file through Dispatcher and reports the outcome
 * as a Boolean instead of throwing. An empty batch succeeds at once. A batch whose data size
 * exceeds the configured maximum is logged and refused. IO and security failures during the write
 * are each logged under their own error code and turn into false.
 */
package app.persistence.batch

import app.batch2.FileWriteError
import app.core.defaults.AppConstants
import app.core.defaults.UserRole
import app.dispatch2.Dispatcher
import app.files.FilePersistenceConfig
import app.files.SafeFileStore
import app.persistence.writer.BatchEvent
import app.persistence.writer.EventBatchWriter
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsIndexedLambda
import java.io.File
import java.io.IOException

internal class FileBatchWriter(
    private val storageDirectory: File,
    parentDirectory: File,
    private val fileUtils: Dispatcher,
    safeFileStore: SafeFileStore,
    private val fileConfig: FilePersistenceConfig,
    private val logger: AppConstants
) : EventBatchWriter {

    override fun write(batch: BatchEvent, eventType: Int): Boolean {
        val data = batch.data
        // Nothing to write counts as success.
        if (data.isEmpty()) {
            return true
        }

        val totalSize = data.size
        // The size check runs before any file access, so an oversized batch never touches disk.
        // For example, size 600 against a limit of 500 returns false, while exactly 500 passes.
        if (totalSize.toLong() > fileConfig.maxItemSize) {
            logger.log(5, UserRole.USER, ManageAccountsIndexedLambda(totalSize, this, 1))
            return false
        }

        // The target is storageDirectory itself; no child path is built under it.
        val file = storageDirectory
        return try {
            Dispatcher.writeToFile(file, true, batch)
            true
        } catch (e: IOException) {
            fileUtils.internalLogger.log(
                5,
                listOf(UserRole.MAINTAINER, UserRole.TELEMETRY),
                FileWriteError(20, file),
                e
            )
            false
        } catch (e: SecurityException) {
            fileUtils.internalLogger.log(
                5,
                listOf(UserRole.MAINTAINER, UserRole.TELEMETRY),
                FileWriteError(21, file),
                e
            )
            false
        }
    }
}
