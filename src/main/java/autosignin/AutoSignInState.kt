/*
 * Parcelable sign-in screen state: a status type, whether automatic sign-in is on, and an optional
 * error.
 */
package autosignin

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoSignInState(
    val type: StatusType,
    val automaticSignInEnabled: Boolean,
    val error: StateError?,
) : Parcelable
