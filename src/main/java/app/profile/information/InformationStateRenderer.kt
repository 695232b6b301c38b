package app.profile.information

import app.core.showErrorSnackbarIfVisible
import app.core.showSnackbarForActivity
import android.content.Intent
import app.profile.EditDestination
import app.profile.HomeDestination
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode

/**
 * Renders the information screen's state of this type on [fragment]: a changed profile picture is
 * reloaded with its message, the edit destinations open the user info editor for the name (request
 * 1234) or the phone (1235), whose result refreshes the rows, the home destination the location
 * picker for the primary location (request 420, as the home screen opens it) and an error shows as
 * a snackbar.
 */
internal fun InformationStateType.changeTypeAction(fragment: InformationFragment) {
    val state = fragment.infoViewModel.uiState.value ?: return
    when (this) {
        InformationStateType.BASE -> Unit
        InformationStateType.PROFILE_PICTURE_UPDATED -> {
            fragment.loadProfileImage()
            state.titleResId?.let { fragment.showSnackbarForActivity(it) }
        }
        InformationStateType.NAVIGATION -> {
            if (state.destination == EditDestination) fragment.openEditInfo(1234)
            if (state.destination == EditPhoneDestination) fragment.openEditInfo(1235)
            if (state.destination == HomeDestination) fragment.startActivityForResult(
                Intent(fragment.requireContext(), LocationPickerActivity::class.java)
                    .putExtra("mode", LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION), 420
            )
            // Consumed: a re-delivered state must not open the editor again.
            fragment.infoViewModel.uiState.value = state.copy(type = InformationStateType.BASE, destination = null)
        }
        InformationStateType.ERROR -> fragment.showErrorSnackbarIfVisible(state.error)
    }
}
