/*
 * Wraps java.io.File checks and reads so that security and other exceptions are reported through
 * reportInternal and replaced by a fallback value. Each extension passes its default and a lambda
 * to invokeSafely and casts the Any? result back. listSafely repeats the same two catch branches
 * inline and returns null. Reports go to the maintainer and telemetry roles.
 */
package app.core5

import app.core.defaults.AppConstants
import app.core.defaults.UserRole
import app.geofence.db.Encodings
import app.util2.reportInternal
import java.io.File

// Runs fn on the file, reports any failure and falls back to default.
fun invokeSafely(file: File, default: Any?, internalLogger: AppConstants, fn: (File) -> Any?): Any? {
    // SecurityException is caught first so denied access gets its own message, and any other
    // Exception falls to the second branch. Errors that are not Exceptions still propagate.
    return try { fn(file) } catch (se: SecurityException) {
        reportInternal(internalLogger, 5, setOf(UserRole.MAINTAINER, UserRole.TELEMETRY), { "Access to file ${file.path} was denied" }, se, 48)
        default
    } catch (e: Exception) {
        reportInternal(internalLogger, 5, setOf(UserRole.MAINTAINER, UserRole.TELEMETRY), { "Failed to access file ${file.path}" }, e, 48)
        default
    }
}

/**
 * The cast holds because the lambda result and the default false are both Boolean.
 */
fun File.canWrite(internalLogger: AppConstants): Boolean =
    invokeSafely(this, false, internalLogger) { it.canWrite() } as Boolean

fun File.canRead(internalLogger: AppConstants): Boolean =
    invokeSafely(this, false, internalLogger) { it.canRead() } as Boolean

/**
 * A failed length query reads as 0L, which looks the same as an empty file.
 */
fun File.getLength(internalLogger: AppConstants): Long =
    invokeSafely(this, 0L, internalLogger) { it.length() } as Long

fun File.isDirectory(internalLogger: AppConstants): Boolean =
    invokeSafely(this, false, internalLogger) { it.isDirectory } as Boolean

fun File.listSafely(internalLogger: AppConstants): Array<File>? =
    try {
        listFiles()
    } catch (se: SecurityException) {
        reportInternal(internalLogger, 5, setOf(UserRole.MAINTAINER, UserRole.TELEMETRY), { "Access to file ${this.path} was denied" }, se, 48)
        null
    } catch (e: Exception) {
        reportInternal(internalLogger, 5, setOf(UserRole.MAINTAINER, UserRole.TELEMETRY), { "Failed to access file ${this.path}" }, e, 48)
        null
    }

/**
 * Returns null when the file cannot be read or reading fails, and decodes text with
 * Encodings.charset.
 */
fun File.readText(internalLogger: AppConstants): String? {
    if (!canRead(internalLogger)) return null
    if (!(invokeSafely(this, false, internalLogger) { it.canRead() } as Boolean)) return null
    return invokeSafely(this, null, internalLogger) { it.readText(Encodings.charset) } as String?
}
