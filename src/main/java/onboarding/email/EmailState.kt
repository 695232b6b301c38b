/*
 * Immutable, parcelable snapshot of the email screen's UI state; the SSO and submit steps replace
 * it through copy with a new type, destination or error.
 */
package onboarding.email

import android.os.Parcelable
import app.card.StateError
import app.onboarding2.Destination
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailState(
    val type: EmailStateType,
    val email: String,
    val inputValid: Boolean,
    val organizationId: String?,
    val ssoUrl: String?,
    val destination: Destination,
    val error: StateError?
) : Parcelable
