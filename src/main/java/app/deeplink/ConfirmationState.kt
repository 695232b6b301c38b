/*
 * Parcelable UI state for the confirmation screen. The no-argument constructor gives the BASE step
 * with no email, destination or error.
 */
package app.deeplink

import android.os.Parcelable
import app.card.StateError
import app.onboarding2.Destination
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmationState(val type: ConfirmationStep, val emailAddress: String?, val destination: Destination?, val error: StateError?) : Parcelable {
    constructor() : this(ConfirmationStep.BASE, null, null, null)
}
