/*
 * Immutable, parcelable snapshot of the home screen's state, where type tells which kind of update
 * the snapshot carries.
 */
package app.home.support

import android.net.Uri
import android.os.Parcelable
import app.card.StateError
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeState(
        val type: HomeLoadingState = HomeLoadingState.BASE,
        val deliveryAreaList: List<Parcelable> = emptyList(),
        val featureList: List<Feature> = emptyList(),
        val inviteDate: Date? = null,
        val haveInvites: Boolean = false,
        val shouldRecreate: Boolean = false,
        val photoUri: Uri? = null,
        val profileButtonVisible: Boolean = false,
        val traceList: Set<String> = emptySet(),
        val traceStatus: Boolean = false,
        val destination: Destination = NoDestination,
        val error: StateError? = null
) : Parcelable {
  /**
   * copy keeps every other field, so feature lists, photo and error survive, and only type and
   * destination change.
   */
  fun withDestination(destination: Destination): HomeState {
    return copy(type = HomeLoadingState.NAVIGATE, destination = destination)
  }

  /**
   * Sets type to SHOW_PROFILE_PHOTO_BUTTON even when show is false, so hiding the button is
   * reported as the same kind of update.
   */
  fun withProfilePhotoButton(show: Boolean): HomeState {
    return copy(type = HomeLoadingState.SHOW_PROFILE_PHOTO_BUTTON, profileButtonVisible = show)
  }
}
