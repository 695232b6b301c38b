/*
 * Collects the settings model's event channel as a flow through a ViewModelEventCollector,
 * suspending until the channel closes or collection is cancelled.
 */
package app.permission.intents

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal class CollectProfileSettings(
    private val model: SettingsViewModel,
) {
    suspend fun run() {
        model.eventsLazy().receiveAsFlow().collect(ViewModelEventCollector(model, 21))
    }
}
