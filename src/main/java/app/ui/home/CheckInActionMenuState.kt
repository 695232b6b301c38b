/*
 * Parcelable state of the check-in menu, saved in the instance-state bundle. The defaults give a
 * HOME-mode, BASE-type state with no card, no error and FlagParcelableC as the destination.
 */
package app.ui.home

import android.os.Parcelable
import app.card.CheckedInCard
import app.card.StateError
import app.home.support.Destination
import app.home.support.FlagParcelableC
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckInActionMenuState(
    val type: CheckInActionMenuLoadingType = CheckInActionMenuLoadingType.BASE,
    val mode: Mode = Mode.HOME,
    val card: CheckedInCard? = null,
    val destination: Destination = FlagParcelableC,
    val error: StateError? = null
): Parcelable
