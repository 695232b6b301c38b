/*
 * Collects the intent channel as a flow, handing each event to reduce in order.
 */
package app.sydalia

import kotlinx.coroutines.flow.receiveAsFlow

import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel

suspend fun InviteVisitorViewModel.observeInviteState() {
    intentChannel.value.receiveAsFlow().collect { event -> reduce(event) }
}
