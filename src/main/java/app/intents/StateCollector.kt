/*
 * Drains the events channel as a flow, passing each event to a collector bound to this view model.
 * It suspends until the channel closes, and since consumeAsFlow allows only one collection, it
 * must be called only once.
 */
package app.intents

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import kotlinx.coroutines.flow.consumeAsFlow

internal suspend fun InviteListViewModel.collectState() {
    events.consumeAsFlow().collect(ViewModelEventCollector(this))
}
