/*
 * Parcelable, immutable debug menu screen state: load type, chosen and listed API environments,
 * feature flags, skip and dismiss switches, optional destination and error.
 */
package app.debugmenu

import android.os.Parcelable
import app.card.StateError
import environment.ApiEnvironment2 as ApiEnvironment
import kotlinx.parcelize.Parcelize

@Parcelize
data class DebugMenuState(
    val type: DebugLoadingState = DebugLoadingState.BASE,
    val dismissAfterSuccess: Boolean = false,
    val skipOnBoarding: Boolean = false,
    val selectedEnvironment: ApiEnvironment = ApiEnvironment.PROD,
    val environmentList: List<CharSequence> = emptyList(),
    val featureFlagList: Map<CharSequence, Boolean> = emptyMap(),
    val destination: DebugDestination? = null,
    val error: StateError? = null
) : Parcelable {
    /**
     * Changes type and destination in a single copy so observers never see one changed without the
     * other; other fields stay.
     */
    fun withDestination(destination: DebugDestination): DebugMenuState =
        copy(type = DebugLoadingState.NAVIGATION, destination = destination)
}
