package app.autosignin.tasks

import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel

/**
 * Forwards the intent to the channel held in eventData, and send suspends until that channel
 * accepts it.
 */
suspend fun sendEventToChannel(viewModel: AutoSignInSettingsViewModel, event: AutoSignInSettingsIntent) {
    viewModel.eventData.value.send(event)
}
