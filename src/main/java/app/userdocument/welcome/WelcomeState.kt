/*
 * Welcome screen state made Parcelable through Parcelize so it can go in a Bundle. The type
 * defaults to BASE and the other fields to null, so WelcomeState() is the starting state.
 */
package app.userdocument.welcome

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.UserDocument
import kotlinx.parcelize.Parcelize
import userdocument.state.AttachmentDestination

@Parcelize
data class WelcomeState(
    val type: RecipientType = RecipientType.BASE,
    val destination: AttachmentDestination? = null,
    val document: UserDocument? = null,
    val error: StateError? = null
) : Parcelable
