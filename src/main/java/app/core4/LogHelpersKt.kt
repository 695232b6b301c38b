package app.core4

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.util.InstabugSDKLogger

fun String.logDebug() {
   InstabugSDKLogger.d("IBG-CR", this)
}

fun String.logVerbose() {
   InstabugSDKLogger.v("IBG-CR", this)
}

fun String.logError(
    throwable: Throwable?,
) {
   throwable?.let { InstabugSDKLogger.e("IBG-CR", this, it) }
        ?: InstabugSDKLogger.e("IBG-CR", this)
}

/**
 * Does nothing on success. On failure it reports a non-fatal and logs to the IBG-CR log, with the stack
 * trace only when includeStackTrace is set.
 */
fun logThrowable(
    message: String,
    includeStackTrace: Boolean,
    result: Result<Any?>,
) {
    result
        .exceptionOrNull()
        ?.let {
            IBGDiagnostics.reportNonFatal(
                it,
                "$message${it.message ?: ""}",
            )
        }

    result
        .exceptionOrNull()
        ?.let {
           "$message${it.message ?: ""}".logError(
                if (includeStackTrace) it else null,
            )
        }
}

fun Result<Any?>.logErrorOr(
    success: String,
    error: Any?,
): Any? {
   logThrowable(success, false, this)
    // On failure returns error, else the success value; a null error also yields null.
    return exceptionOrNull()?.let { error } ?: getOrNull()
}
