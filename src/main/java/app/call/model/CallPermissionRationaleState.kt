package app.call.model

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** State of the call permission rationale screen: which permission it explains. */
@Parcelize
data class CallPermissionRationaleState(
    val type: ActionType = ActionType.BASE,
    val rationale: ActionSubtype? = null,
    val error: StateError? = null,
) : Parcelable {
    /** The permission to ask for; the microphone when none was given. */
    @IgnoredOnParcel
    val subtype: ActionSubtype get() = rationale ?: ActionSubtype.MICROPHONE
}
