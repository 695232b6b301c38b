/*
 * Builds one of two components on demand. Callers use the two shared companion instances, each
 * fixed to its kind, and every invoke constructs a new object rather than reusing an earlier one.
 */
package app.reporting

import android.app.Application
import base.ContextProvider
import locator.ServiceLocator

// Kind 0 creates a ScreensComponent; any other kind a TouchInactivityDetector, or null without an application context.
class ComponentFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ScreensComponent()
            else -> {
                val context = ContextProvider.getApplicationContext()
                if (context != null) {
                    // The cast assumes the provided context is the Application itself; any other
                    // Context type throws ClassCastException here.
                    val application: Application = context as Application
                    ServiceLocator.appStateMonitor
                    TouchInactivityDetector(application)
                } else {
                    null
                }
            }
        }
    }

    companion object {
        @JvmField
        val screensComponent = ComponentFactory(0)

        @JvmField
        val touchInactivityDetector = ComponentFactory(1)
    }
}
