/*
 * Queues an event on the view model's channel for collectState to handle.
 */
package app.intents

import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel

suspend fun InviteListViewModel.sendEvent(event: InviteListEvent) =
    events.send(event)
