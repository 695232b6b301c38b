package app.profile.information

import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel

/**
 * Sends the given [event] to the [InformationViewModel] event channel.
 */
internal suspend fun InformationViewModel.sendEvent(event: InformationEvent) {
    // The channel is unlimited, so send never waits for the collector to catch up.
    events.send(event)
}
