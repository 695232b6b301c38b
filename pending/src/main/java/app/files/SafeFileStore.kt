package app.files

import app.batch2.FileErrorInfo
import app.core.defaults.UserRole.MAINTAINER
import app.core.defaults.UserRole.TELEMETRY
import app.util2.report
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Deletes, reads and writes files, reporting failures to [internalLogger] instead of throwing them.
 *
 * @property internalLogger [ILogger] receives the reports of failed file operations.
 */
class SafeFileStore(
    private val internalLogger: ILogger
) {

    companion object {
        /**
         * One shared zero-length array is returned for every failed read, so callers cannot tell a
         * failure from an empty file by the result alone.
         */
        private val EMPTY_BYTES = ByteArray(0)

        /**
         * Writes the given [bytes] to file [this].
         *
         * @param[bytes] [ByteArray] the bytes to be written to the file.
         * @param[append] used to determine if the new content is appended to the old content.
         */
        @Throws(IOException::class)
        private fun File.writeBytes(bytes: ByteArray, append: Boolean) =
            FileOutputStream(this, append).use { outputStream ->
                // The file stays locked for the duration of the write
                val lock = outputStream.channel.lock()
                // The lock is released in finally so a failed write does not leave it held; use
                // then closes the stream.
                try {
                    outputStream.write(bytes)
                } finally {
                    lock.release()
                }
            }
    }

    /**
     * Deletes [target] together with its contents; returns false when that fails.
     */
    fun isPresent(target: File): Boolean {
        return try {
            // deleteRecursively returns false rather than throwing when some entry cannot be
            // removed; the catches below cover only thrown exceptions.
            target.deleteRecursively()
        } catch (fnf: FileNotFoundException) {
            internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(5, target), fnf)
            false
        } catch (se: SecurityException) {
            internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(6, target), se)
            false
        }
    }

    fun readBytes(file: File): ByteArray {
        return try {
            // A missing file and a directory are each reported with their own code and return the
            // empty array instead of throwing.
            if (!file.exists()) {
                internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(11, file))
                EMPTY_BYTES
            } else if (file.isDirectory) {
                internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(12, file))
                EMPTY_BYTES
            } else {
                // Reads the whole file into memory at once.
                file.readBytes()
            }
        } catch (e: IOException) {
            internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(13, file), e)
            EMPTY_BYTES
        } catch (se: SecurityException) {
            internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(14, file), se)
            EMPTY_BYTES
        }
    }

    /**
     * Returns true only when the whole write completed; an IOException or SecurityException is
     * reported and becomes false.
     */
    fun writeFile(file: File, data: ByteArray, append: Boolean): Boolean {
        return try {
            file.writeBytes(data, append)
            true
        } catch (e: IOException) {
            internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(15, file), e)
            false
        } catch (se: SecurityException) {
            internalLogger.report(5, listOf(MAINTAINER, TELEMETRY), FileErrorInfo(16, file), se)
            false
        }
    }

}
