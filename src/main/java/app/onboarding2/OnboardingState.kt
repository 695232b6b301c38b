/*
 * Parcelable snapshot of the onboarding UI, so it can be saved and restored. The no-argument
 * constructor yields the starting state: BASE type, NO_ACCOUNTS mode, no destination or error.
 */
package app.onboarding2

import android.os.Parcelable
import androidx.annotation.IdRes
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingState(
    val type: OnboardingStateType,
    val mode: AccountMode,
    val installStatus: Int,
    @IdRes val navigationId: Int?,
    val destination: Destination,
    val signedOutMessage: String,
    val error: StateError?,
) : Parcelable {
    constructor() : this(OnboardingStateType.BASE, AccountMode.NO_ACCOUNTS, 0, null, Destination.NONE, "", null)
}
