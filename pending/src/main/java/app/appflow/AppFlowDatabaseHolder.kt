/*
 * Hands app flow code a database from the injected provider, plus one error path that prefixes the
 * message and then sends it to both the trace log and the crash reporter.
 */
package app.appflow

import support.CrashReporter
import app.storage.DatabaseHelper
import storage.DatabaseHelperProvider
import monitoring.NetworkAdapter
import logging.TraceRepository
import diagnostics.db.FlagSource
import reporting.ReportingClient

class AppFlowDatabaseHolder(
    val databaseManager: DatabaseHelperProvider,
    logger: TraceRepository,
    crashReporter: ReportingClient,
    flagSource: FlagSource,
    val tracker: NetworkAdapter,
) {
    fun openDatabase(): DatabaseHelper {
        return databaseManager.openDatabase()
    }

    /**
     * Both sinks get the same prefixed text and the same throwable, which may be null.
     */
    fun logError(message: String, throwable: Throwable?) {
        val msg = "APM app flow database error : $message"
        TraceRepository.e(msg, throwable)
        CrashReporter.report(0, msg, throwable)
    }
}
