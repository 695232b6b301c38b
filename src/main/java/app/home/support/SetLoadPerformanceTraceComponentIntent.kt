package app.home.support

import homescreen.HomeIntent

/**
 * A home component ([component], its class name) has shown its content; the home load trace
 * counts it among the components that finished loading.
 */
data class SetLoadPerformanceTraceComponentIntent(val component: String) : HomeIntent()
