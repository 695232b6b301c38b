/*
 * Wraps a SQLite database for diagnostics data and sends reads and deletions through one named
 * executor. query and delete build operation objects and hand them to runOnExecutor, which submits
 * a DbTask and waits for its result. executeSafely checks under the object lock that the database
 * is open, then runs the operation, turning any exception into a logged non-fatal report and a
 * null result. The db field stays null until openDatabase fills it from the shared helper.
 */
package diagnostics.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.db.cursor.DecryptingCursor
import database.DiagnosticsOpenHelper
import app.util2.DiagnosticLogger
import app.util2.ExceptionUtils
import executors.ExecutorProvider
import jobs.DbTask
import app.core5.IbgLogger
import operations.DeletionOperation

/**
 * Diagnostics database; operations run on a dedicated executor.
 */
class DiagnosticsDb {
    @JvmField
    var db: SQLiteDatabase? = null

    fun query(
        table: String,
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: List<*>? = null,
    ): DecryptingCursor? {
        // Grouping, having and ordering are always null; a null executor result passes through the
        // cast as null.
        return runOnExecutor(
            "DB query failed",
            QueryOperation(table, columns, selection, selectionArgs, null, null, null)
        ) as DecryptingCursor?
    }

    fun delete(table: String, whereClause: String? = null): Int {
        return delete(table, whereClause, null)
    }

    /**
     * delete from table without filters and with filters
     *
     * @param table       String
     * @param whereClause String
     * @param whereArgs   List
     */
    fun delete(table: String, whereClause: String?, whereArgs: List<*>?): Int {
        // A null result from the executor is reported as zero rows deleted.
        val count = runOnExecutor(
            "DB deletion failed",
            DeletionOperation(5, table, whereClause, whereArgs)
        ) as Int?
        return count ?: 0
    }

    /** Runs [operation] on the open database, logging and returning null on failure. */
    fun executeSafely(errMessage: String, operation: (SQLiteDatabase) -> Any?): Any? {
        val result = runCatching {
            // Only the open check holds the lock; the operation itself runs outside it.
            val open = synchronized(this) {
                runCatching { db?.isOpen == true }.getOrReport(errMessage)
            }
            // A thrown check gives null here, so it is reported once by getOrReport and again by
            // logIfClosed below.
            if (open == true) {
                db?.let { operation(it) }
            } else {
                logIfClosed(errMessage)
                null
            }
        }
        return result.getOrReport(errMessage)
    }

    /**
     * Reports the failure as a non-fatal with its message and stack trace, logs it, and returns
     * the value or null.
     */
    private inline fun <T> Result<T>.getOrReport(errMessage: String): T? {
        val error = exceptionOrNull()
        if (error != null) {
            DiagnosticLogger.reportNonFatal(
                0,
                errMessage + ": " + error.message + ExceptionUtils.getStackTraceString(error),
                error
            )
            logIfClosed(errMessage + " due to: " + error.message)
        }
        return getOrNull()
    }

    @Synchronized
    fun logIfClosed(error: String) {
        val database = db
        if (database == null) {
            IbgLogger.debug("IBG-Core", "Attempted to do operation on an uninitialized database. Falling back silently")
        } else if (!database.isOpen) {
            IbgLogger.debug("IBG-Core", "Attempted to do operation on a closed database. Falling back silently")
        } else {
            IbgLogger.error("IBG-Core", error)
        }
    }

    /**
     * Runs a task on the diagnostics db executor and returns its result.
     *
     * @param errMessage Returned error message
     * @param operation  Task to be run.
     */
    fun runOnExecutor(errMessage: String, operation: (SQLiteDatabase) -> Any?): Any? {
        return ExecutorProvider.getExecutor("IBG-diagnostics-db-executor")
            .submitAndGet(DbTask(this, errMessage, operation))
    }

    @Synchronized
    fun openDatabase() {
        val database = db
        if (database == null || !database.isOpen) {
            val openHelper: SQLiteOpenHelper? = helper
            db = openHelper?.writableDatabase
        }
    }

    companion object {
        @JvmField
        var instance: DiagnosticsDb? = null

        @JvmField
        var helper: DiagnosticsOpenHelper? = null

        /**
         * Shared lock object that FlagSource uses when creating the single instance.
         */
        @JvmField
        val LOCK = FlagSource(0)
    }
}
