package app.intents

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.card.InviteCard
import app.core4.requireValue
import app.profile.BraroLix
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel

/**
 * What the invite list's view model does with an event of its screen: the first load once the
 * screen observes its state ([InviteListActionS], also sent again after a pre-registration) and a
 * pull to refresh ([InviteListActionR]) load the invites; a tapped card ([CardClickIntent]) opens
 * its visitor's detail; a card's end button ([CardNegativeButtonClickIntent], shown only where
 * the visitor may call the front desk from mobile) starts the call, first asking for the camera
 * and microphone where they are missing; the answer ([VirtualFrontDeskPermissionRequestIntent])
 * starts the call when all were granted, else shows why the call needs them. A card's start button
 * ([CardButtonClickIntent]) opens the invite's pre-registration page, or on a presigned invite asks
 * for what touchless sign-in needs ([InviteListViewModel.onCardButtonClicked]); the page's OK
 * ([InviteListActionU]) reloads through the confirmation, the touchless permission screen's grants
 * ([InviteListActionL] Bluetooth, then the location; [InviteListActionT] the location) go on with it.
 * Resume and pause ([InviteListActionW], [InviteListActionX]) start and stop the proximity ranging;
 * a one-time state (the opened visitor detail, [InviteListActionK]; the error dialog's Cancel,
 * [InviteListActionM]) gives way to the list, and its Retry ([InviteListActionV]) loads again.
 */
internal suspend fun InviteListViewModel.handleEvent(event: InviteListEvent) {
    when (event) {
        is InviteListActionS, is InviteListActionR -> loadInvitesCoroutine()
        is CardClickIntent -> state.value = state.requireValue().copy(type = InviteListStatus.SHOW_VISITOR_DETAIL,
            destination = BraroLix(event.inviteCard.visitor, event.inviteCard.touchlessSignInAvailableTime != null,
                event.inviteCard.isPresenceRequired))
        is CardNegativeButtonClickIntent -> startCall(event.inviteCard, event.index)
        is VirtualFrontDeskPermissionRequestIntent -> state.value =
            if (event.permissionMap.values.all { it == true }) state.requireValue().copy(type = InviteListStatus.LOADING_FINISHED)
            else InviteStateMapper.PERMISSION_DENIED(state.requireValue()) as InviteListState
        is CardButtonClickIntent -> with(event.inviteCard) {
            if (isPresigned) onCardButtonClicked(event.index, visitor.locationId.orEmpty(), this)
            else state.value = state.requireValue().copy(type = InviteListStatus.SHOW_PRE_REGISTER_PAGE, preRegistrationUrl = preregistrationUrl)
        }
        is CardTextButtonClickIntent -> state.value = state.requireValue().copy(type = InviteListStatus.SHOW_LEARN_MORE_DIALOG)
        is InviteListActionU -> state.value = state.requireValue().copy(type = InviteListStatus.SHOW_PRE_REGISTRATION_CONFIRMATION)
        is InviteListActionL -> with(state.requireValue()) { showLocationPermissionPrompt(cardIndex, locationId.orEmpty(), card!!) }
        is InviteListActionT -> {
            startBleScanning()
            loadInvitesCoroutine()
        }
        is InviteListActionW -> {
            resumed = true
            startBleScanning()
        }
        is InviteListActionX -> {
            resumed = false
            bleManager.stopRanging()
        }
        is InviteListActionK, is InviteListActionM -> state.value = state.requireValue().copy(type = InviteListStatus.CARDS_LOADED)
        is InviteListActionV -> loadInvitesCoroutine()
        else -> Unit
    }
}

/** The call with the front desk for [card] starts once the camera and microphone are allowed. */
private fun InviteListViewModel.startCall(card: InviteCard, index: Int) {
    val allowed = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
    val type = if (allowed) InviteListStatus.LOADING_FINISHED else InviteListStatus.SHOW_TOUCHLESS_CAMERA_PERMISSION_DIALOG
    state.value = state.requireValue().copy(type = type, card = card, cardIndex = index)
}
