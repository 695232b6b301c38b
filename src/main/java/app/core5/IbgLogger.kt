/*
 * Every method passes its tag and message unchanged to one InstabugSDKLogger level, so several
 * names share a level: the verbose, debug, info, warn and error aliases differ only in name.
 */
package app.core5

import com.instabug.library.util.InstabugSDKLogger

/**
 * The crash/bug SDK's own logger (InstabugSDKLogger) under the names its callers use; the first
 * argument is the module tag ("IBG-Core", "IBG-CR", ...).
 */
object IbgLogger {
    @JvmStatic fun verbose(tag: String, message: String) = InstabugSDKLogger.v(tag, message)
    @JvmStatic fun logVerbose(tag: String, message: String) = InstabugSDKLogger.v(tag, message)

    @JvmStatic fun debug(tag: String, message: String) = InstabugSDKLogger.d(tag, message)
    @JvmStatic fun logDebug(tag: String, message: String) = InstabugSDKLogger.d(tag, message)
    /**
     * log writes at debug level, the same as debug and logDebug.
     */
    @JvmStatic fun log(tag: String, message: String) = InstabugSDKLogger.d(tag, message)

    @JvmStatic fun info(tag: String, message: String) = InstabugSDKLogger.i(tag, message)
    @JvmStatic fun logInfo(tag: String, message: String) = InstabugSDKLogger.i(tag, message)

    @JvmStatic fun warn(tag: String, message: String) = InstabugSDKLogger.w(tag, message)
    @JvmStatic fun logWarn(tag: String, message: String) = InstabugSDKLogger.w(tag, message)
    /**
     * logWarning is a third name for the warn level.
     */
    @JvmStatic fun logWarning(tag: String, message: String) = InstabugSDKLogger.w(tag, message)

    @JvmStatic fun error(tag: String, message: String) = InstabugSDKLogger.e(tag, message)
    /**
     * The overloads that take a Throwable pass it on as the third argument to InstabugSDKLogger.e.
     */
    @JvmStatic fun error(tag: String, message: String, error: Throwable) = InstabugSDKLogger.e(tag, message, error)
    @JvmStatic fun logError(tag: String, message: String) = InstabugSDKLogger.e(tag, message)
    @JvmStatic fun logError(tag: String, message: String, error: Throwable) = InstabugSDKLogger.e(tag, message, error)
    /**
     * logDebugError and logFailure log at error level, not at debug level, despite their names.
     */
    @JvmStatic fun logDebugError(tag: String, message: String) = InstabugSDKLogger.e(tag, message)
    @JvmStatic fun logFailure(tag: String, message: String) = InstabugSDKLogger.e(tag, message)
    @JvmStatic fun logFailure(tag: String, message: String, error: Throwable) = InstabugSDKLogger.e(tag, message, error)
    /**
     * logException always needs the Throwable, since it has no two-argument form.
     */
    @JvmStatic fun logException(tag: String, message: String, error: Throwable) = InstabugSDKLogger.e(tag, message, error)
}
