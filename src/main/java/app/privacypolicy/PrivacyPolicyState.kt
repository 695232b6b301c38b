/*
 * Parcelable UI state for the privacy-policy screen; only type is required, and the other fields
 * default to null.
 */
package app.privacypolicy

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivacyPolicyState(
    val type: EmployeeRefType,
    val url: String? = null,
    val privacyPolicyType: String? = null,
    val error: StateError? = null,
) : Parcelable
