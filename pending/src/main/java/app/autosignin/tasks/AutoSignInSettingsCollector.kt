/*
 * Turns the view model's current eventData value into a flow and passes each element to a
 * ViewModelEventHandler built with the view model and 19. The value is read once when collect
 * starts, and the call suspends until the flow ends.
 */
package app.autosignin.tasks

import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel
import flow.FlowUtils

internal class AutoSignInSettingsCollector(private val viewModel: AutoSignInSettingsViewModel) {
    suspend fun collect() {
        FlowUtils.toFlow(viewModel.eventData.value).collect(
            ViewModelEventHandler(
                viewModel,
                19,


            )
        )
    }
}
