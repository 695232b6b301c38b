package app.core4

fun String.logDebug() {
   V5.j3_2.a("IBG-CR", this)
}

fun String.logVerbose() {
   V5.j3_2.g("IBG-CR", this)
}

fun String.logError(
    throwable: Throwable?,
) {
   throwable?.let { V5.j3_2.c("IBG-CR", this, it) }
        ?: V5.j3_2.b("IBG-CR", this)
}

/**
 * Does nothing on success. On failure it reports to U5.i6_2 and to the IBG-CR log, with the stack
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
            U5.i6_2.c(
                0,
                "$message${it.message ?: ""}",
                it,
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
