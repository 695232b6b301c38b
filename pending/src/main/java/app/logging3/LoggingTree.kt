package app.logging3

import android.util.Log
import com.mireno.app.logging.SyntheticException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import database.DatabaseLogTask
import database.ErrorReporter
import executors.ExecutorProvider
import timber.log.Timber

class LoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, e: Throwable?) {
        lateinit var logMessage: String
        with(StringBuilder(message)) {
            if (e != null) {
                append("\n${e.message}")
                append('\n')
                append(Log.getStackTraceString(e))
            }

            logMessage = toString()
        }

        // Crashlytics
        with(FirebaseCrashlytics.getInstance()) {
            // ERROR and ASSERT become recorded exceptions, while lower priorities are only
            // breadcrumbs.
            if (priority >= Log.ERROR) {

                // get exception
                val throwable = e ?: run {

                    // no exception, need to recover the Timber.e stacktrace index
                    with(Thread.currentThread().stackTrace) {
                        val eLIndex = indexOfFirst { eLog ->
                            eLog.className == "timber.log.Timber" &&
                                    eLog.methodName == "e"
                        }
                        // When an error-level message without a throwable did not pass through
                        // Timber.e, such as Timber.wtf, the whole stacktrace is kept.

                        // cut out the previous entries
                        val cutIndex = if (eLIndex != -1) eLIndex + 1 else 0
                        // Keep only the frames after Timber.e, so the trace starts at the caller:
                        // with Timber.e at index 5 of 12 frames, takeLast(6) keeps indices 6 to
                        // 11.
                        val cutElements = takeLast(this.size - cutIndex)
                        SyntheticException(message, cutElements.toTypedArray())
                    }
                }

                // record throwable
                recordException(throwable)

            } else {

                // record log message
                log(logMessage)
            }
        }

        // SAVES a log in the database
        when (priority) {
            // ERROR and ASSERT are never written to the database here.
            Log.VERBOSE -> ExecutorProvider.getExecutor("Database-Logging").execute(
                DatabaseLogTask(logMessage, 0)
            )
            Log.DEBUG -> ExecutorProvider.getExecutor("Database-Logging").execute(
                DatabaseLogTask(logMessage, 1)
            )
            Log.INFO -> ExecutorProvider.getExecutor("Database-Logging").execute(
                DatabaseLogTask(logMessage, 2)
            )
            Log.WARN -> ExecutorProvider.getExecutor("Database-Logging").execute(
                DatabaseLogTask(logMessage, 4)
            )
        }

        // errors go to the error reporter instead
        if (priority == Log.ERROR) {
            // Only exactly ERROR is reported; ASSERT is not.
            ErrorReporter.report(logMessage)
        }
    }
}
