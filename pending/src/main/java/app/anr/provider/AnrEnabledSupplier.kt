package app.anr.provider

import app.prefs.currentState
import app.state.AnrFlagsState

object AnrEnabledSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        // The cast throws ClassCastException when the current state is not an AnrFlagsState.
        val anrFlagsState = currentState() as AnrFlagsState
        return anrFlagsState.isSupported.let {
            anrFlagsState.anrEnabled.let { isEnabled ->
                // Enabled only when both the flag and the support state are set
                if (isEnabled) it else false
            }
        }
    }
}
