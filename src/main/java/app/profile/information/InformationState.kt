package app.profile.information

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.StringRes
import app.card.StateError
import app.profile.ProfileParcelable
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel
import kotlinx.parcelize.Parcelize

/**
 * State managed by [InformationViewModel].
 *
 * [type] depicts the state type, enumerated by [InformationStateType].
 * [photoUri] is the URI of the profile photo.
 * [destination] is the navigation destination.
 * [titleResId] is the string resource identifier of the title to show in a dialog.
 * [error] is a [StateError] data object.
 */
@Parcelize
data class InformationState(
    val type: InformationStateType = InformationStateType.BASE,
    val photoUri: Uri? = null,
    val isProfilePhotoExists: Boolean = false,
    val destination: ProfileParcelable? = null,
    @StringRes val titleResId: Int? = null,
    val error: StateError? = null,
): Parcelable {

    /**
     * Keeps every other field, including any titleResId or error, from the current state; the type
     * becomes NAVIGATION even when destination is null.
     */
    fun withDestination(destination: ProfileParcelable?) = copy(type = InformationStateType.NAVIGATION, destination = destination)
}
