package app.announcement

import android.os.Parcelable
import app.card.Announcement
import app.card.StateError
import kotlinx.parcelize.Parcelize

/**
 * Class represents the state of communication for announcement menu updates
 *
 */
@Parcelize
data class AnnouncementMenuState(
    val type: DeleteAccountType,
    val announcement: Announcement?,
    val error: StateError?
) :
    Parcelable
