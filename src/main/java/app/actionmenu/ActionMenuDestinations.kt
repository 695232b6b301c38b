package app.actionmenu

import android.os.Parcelable
import app.card.ScreenRoute
import app.home.support.Destination
import kotlinx.parcelize.Parcelize

/*
 * Where the quick-action menu sends the user (ActionMenuState.destination). Room booking and the
 * emergency form are the home's own destinations, FlagParcelableD and FlagParcelableA, as the
 * explore tiles name them.
 */

/** The call screen with [target]; null calls the location's front desk. */
@Parcelize
data class CallAssistanceDestination(val target: ScreenRoute?) : Destination()

/** A new visitor invite. */
@Parcelize
object InviteVisitorDestination : Destination()

/** The issue report. */
@Parcelize
object ReportDestination : Destination()

/** The package-label scan into one of [deliveryAreas]. */
@Parcelize
data class DeliveryScanDestination(val deliveryAreas: List<Parcelable>) : Destination()

/** The user's pass. */
@Parcelize
object PassViewDestination : Destination()
