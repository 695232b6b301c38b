package app.profile.information

import app.core4.requireValue
import app.profile.EditDestination
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel

/** The notice above the profile (verify contact / become a visitor) was tapped. */
object NoticeClickIntent : InformationEvent()

/** The profile photo was tapped: a new photo is picked. */
object ProfilePhotoClickIntent : InformationEvent()

/** The notice above the profile was shown. */
object NoticeShownIntent : InformationEvent()

/** The name row's arrow was tapped: the user info editor opens. */
object EditNameIntent : InformationEvent()

/** The phone row's arrow was tapped: the user info editor opens. */
object EditPhoneIntent : InformationEvent()

/** The default location row's arrow was tapped. */
object EditDefaultLocationIntent : InformationEvent()

/**
 * Handles one event of the information screen: the edit rows and the contact notice open the user
 * info editor; a picked photo ([PhotoUriChosenIntent]) is kept in the state.
 */
internal fun InformationViewModel.handleEvent(event: InformationEvent) {
    when (event) {
        is EditNameIntent, is EditPhoneIntent -> uiState.value = uiState.requireValue().withDestination(EditDestination)
        // The contact notice asks for a phone number, which the user info editor takes.
        is NoticeClickIntent -> if (isContactVerified == true) uiState.value = uiState.requireValue().withDestination(EditDestination)
        is PhotoUriChosenIntent -> uiState.value = uiState.requireValue().copy(photoUri = event.uri)
        else -> Unit
    }
}
