/*
 * Sets saveState on a popUpTo, so popped destinations keep their state.
 */
package app.envoy.ui

import androidx.navigation.PopUpToBuilder

object PopUpToSaveState : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }
}
