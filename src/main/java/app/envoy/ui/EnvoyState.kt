/*
 * Parcelable snapshot of the screen's render state. Type picks which branch StateEffectHandler
 * runs, and the other fields carry the data that branch reads; the default installStatus of 0
 * matches no update branch.
 */
package app.envoy.ui

import android.net.Uri
import android.os.Parcelable
import app.card.StateError
import app.user.model.PrivacyPolicyStatus as CardStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnvoyState(
    val type: CardKind = CardKind.BASE,
    val privacyPolicyAcceptance: CardStyle? = null,
    val showProfileNotice: Boolean = false,
    val link: Uri? = null,
    val installStatus: Int = 0,
    val isFavorite: Boolean = false,
    val error: StateError? = null
) : Parcelable
