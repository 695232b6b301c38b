package app.intents

import app.core4.requireValue
import app.profile.BraroLix
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel

/**
 * What the invite list's view model does with an event of its screen: the first load once the
 * screen observes its state ([InviteListActionS], also sent again after a pre-registration) and a
 * pull to refresh ([InviteListActionR]) load the invites; a tapped card ([CardClickIntent]) opens
 * its visitor's detail; the other events change nothing here.
 */
internal suspend fun InviteListViewModel.handleEvent(event: InviteListEvent) {
    when (event) {
        is InviteListActionS, is InviteListActionR -> loadInvitesCoroutine()
        is CardClickIntent -> state.value = state.requireValue().copy(type = InviteListStatus.SHOW_VISITOR_DETAIL,
            destination = BraroLix(event.inviteCard.visitor, event.inviteCard.touchlessSignInAvailableTime != null,
                event.inviteCard.isPresenceRequired))
        else -> Unit
    }
}
