/*
 * Acts as a function over a DeskSheetViewModel, and the integer kind fixed at construction picks
 * what it does. Kinds 0 and 1 take a DeskMapFeature and set deskState to DESK_CHANGE_CONFIRMED;
 * kind 0 also sends booking analytics and closes the book-desk load trace. Kind 2 takes a
 * MapReservation and returns whether it belongs to the signed-in user, while every other kind
 * marks the reservation released. Each branch casts its argument, so callers must pair each kind
 * with the matching input type.
 */
package app.desk.sheet

import analytics.DeskAnalytics

import app.account.SessionManager2
import app.core4.LiveDataUtils
import app.util2.AnalyticsHelpers

import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapReservation

import performance.TraceRegistry

/**
 * Callbacks working on the state of a [DeskSheetViewModel]; [kind] selects the callback.
 */
class DeskSheetCallback(
    private val viewModel: DeskSheetViewModel,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when the value is not a DeskMapFeature.
                val feature = value as DeskMapFeature

                val data = viewModel.deskState
                // copy keeps every other field, so only the status changes.
                data.value = LiveDataUtils.requireValue(data).copy(type = DeskSheetStatus.DESK_CHANGE_CONFIRMED)

                val deskId = feature.desk.deskId
                val deskName = feature.desk.deskName
                val amenities = feature.desk.amenities.toString()
                // This reads the state after the update above, and isDeepLink carries over
                // unchanged through copy.
                val state = LiveDataUtils.requireValue(viewModel.deskState)
                val analytics = viewModel.analytics

                // Send analytics
                (analytics as DeskAnalytics).trackDeskBooked(
                    deskId,
                    deskName,
                    amenities,
                    state.isDeepLink
                )

                TraceRegistry.stopTrace("Load Time - Map Screen Book Desk Action Load")?.let { trace ->
                    AnalyticsHelpers.logTraceEvent(analytics, trace)
                }
                return Unit
            }

            1 -> {
                // The cast is kept only to enforce that kind 1 receives a DeskMapFeature.
                value as DeskMapFeature
                val data = viewModel.deskState
                data.value = LiveDataUtils.requireValue(data).copy(type = DeskSheetStatus.DESK_CHANGE_CONFIRMED)
                return Unit
            }

            2 -> {
                // Whether the reservation belongs to the signed-in user
                val reservation = value as MapReservation
                // This branch returns a Boolean, while every other kind returns Unit.
                return reservation.userId == (viewModel.userManager as SessionManager2).requireUser().id
            }

            else -> {
                value as DeskMapFeature
                val data = viewModel.deskState
                // editingReservation is cleared together with the status change, so no released
                // reservation stays selected for editing.
                data.value = LiveDataUtils.requireValue(data).copy(
                    type = DeskSheetStatus.DESK_RESERVATION_RELEASED,
                    editingReservation = null,
                )
                return Unit
            }
        }
    }
}
