package app.diagnostics2

import app.settings.SdkSettings

internal object DiagnosticsLogTrigger {
    @JvmField
    var triggerCount = 0

    // Turns on debug logging once the diagnostics DB source has been reported five times.
    @JvmStatic
    fun onSourceFile(sourceFile: String?) {
        // Only an exact match on this file name counts. triggerCount is never reset, so every call
        // after the fifth sets debugLog again.
        if ("DiagnosticsDbManager.kt" == sourceFile) {
            triggerCount++
            if (triggerCount >= 5) {
                SdkSettings.getInstance().debugLog = true
            }
        }
    }
}
