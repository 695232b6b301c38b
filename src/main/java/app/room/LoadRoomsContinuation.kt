/*
 * Loads free rooms for the given beacons and the current office, and turns the result into the
 * list state. The query goes through RequestDispatcher.dispatch and is then executed by the
 * model's authTokenRepository. On success, each room that reports free minutes becomes an
 * AvailableRoom with duration and capacity texts built from string resources, and the state is
 * posted with ROOMS_LOADED. Error responses call showError with a RoomClickListener holding the
 * same beacons for retry. Any other response type leaves the state unchanged.
 */
package app.room

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import app.apollo.cache.RequestDispatcher
import android.content.Context
import app.card.AvailableRoom
import app.card.Proximity
import app.card.StateError
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory as ErrorStates
import app.graphql.AvailableRoomsData
import app.graphql.AvailableRoomsQuery
import app.graphql.fragment.RoomFragment
import app.schema.BeaconInput
import app.schema.LocationType
import app.zalrero.AnnouncementLocationWarnings as RoomStatus
import com.mireno.app.R
import com.mireno.app.ui.screens.room.RoomViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

internal class LoadRoomsContinuation(
    private val model: RoomViewModel,
    private val roomIds: List<BeaconInput>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val service = model.authTokenRepository
        val officeId = model.officeLocationManager.currentLocationId()
        // With no selected office the query gets Optional.Absent instead of an Optional.Present holding the id.
        val office = if (officeId == null) Optional.Absent else Optional.Present(officeId)
        val query = AvailableRoomsQuery(roomIds, office)
        val client = service.client as ApolloClient
        val call = client.query(query)
        RequestDispatcher.dispatch(call, 4)
        val response = service.execute(call, true)
        if (response is EnvoyResponse.Success) {
            // The casts assume these result types, so any other type throws ClassCastException.
            val entries = (response.requiredResponse as AvailableRoomsData).availableRooms
            val fragments = entries.map { (it as app.graphql.AvailableRoom).roomFragment }
            // Only rooms that report how long they stay free are listed.
            val timedFragments = fragments.filter { (it as RoomFragment).timeAvailableInMinutes != null }
            val rooms = timedFragments.map { fragment ->
                fragment as RoomFragment
                val id = fragment.id
                // displayName is used when present, falling back to name.
                val name = fragment.displayName ?: fragment.name
                val context: Context = model.context
                val minutes = fragment.timeAvailableInMinutes
                val durationText: String
                if (minutes == null) {
                    durationText = ""
                } else {
                    val unit = TimeUnit.MINUTES
                    // The duration text depends on the minute count. Exactly 1 and exactly 60 each
                    // get their own fixed string, and other values under 60 are formatted in, so
                    // 45 gives "45". From 61 to 1439 the value is shown in hours, and toHours
                    // truncates, so 150 gives "2". 1440 or more gets one fixed string. Values of 0
                    // or below also take the under-60 branch.
                    if (minutes == unit.toMinutes(1L).toInt()) {
                        durationText = context.getString(R.string.load_rooms_continuation_duration_text_4)
                    } else {
                        val hourUnit = TimeUnit.HOURS
                        if (minutes < hourUnit.toMinutes(1L).toInt()) {
                            durationText = context.getString(R.string.load_rooms_continuation_duration_text, minutes.toString())
                        } else if (minutes == hourUnit.toMinutes(1L).toInt()) {
                            durationText = context.getString(R.string.load_rooms_continuation_duration_text_3)
                        } else if (minutes < TimeUnit.DAYS.toMinutes(1L).toInt()) {
                            durationText = context.getString(
                                R.string.load_rooms_continuation,
                                unit.toHours(minutes.toLong()).toInt().toString(),
                            )
                        } else {
                            durationText = context.getString(R.string.load_rooms_continuation_duration_text_2)
                        }
                    }
                }
                val features = fragment.amenities
                val capacity = fragment.capacity
                // With no amenities only the capacity is formatted in. Otherwise the amenities are
                // added, joined by joinToString's default ", ". For example, capacity 6 with TV
                // and Whiteboard gives "6" and "TV, Whiteboard".
                val capacityText = if (features.isEmpty()) {
                    model.context.getString(R.string.load_rooms_continuation_text, capacity.toString())
                } else {
                    model.context.getString(R.string.load_rooms_continuation_text_2, capacity.toString(), features.joinToString())
                }
                // Proximity values other than these three map to null.
                val proximity = when (fragment.proximity) {
                    LocationType.NEAR -> Proximity.NEAR
                    LocationType.FAR -> Proximity.FAR
                    LocationType.IMMEDIATE -> Proximity.IMMEDIATE
                    else -> null
                }
                val location = fragment.backgroundImageUrl
                AvailableRoom(id, name, location, minutes, durationText, capacityText, proximity)
            }
            // requireValue reads the current state, and copy replaces only the status and room
            // list. postValue lets this run off the main thread.
            val current = LiveDataUtils.requireValue(model.state) as RoomState
            model.state.postValue(current.copy(RoomStatus.ROOMS_LOADED, rooms))
        } else if (response is EnvoyResponse.ErrorResponse) {
            // Server and network errors both retry with the same beacons.
            model.showError(
                StateError(R.string.load_rooms_continuation_error_2, R.string.load_rooms_continuation_error, null, RoomClickListener(model, roomIds))
            )
        } else if (response is EnvoyResponse.NetworkError) {
            // networkError builds the error state and takes the same retry listener.
            model.showError(ErrorStates.networkError(RoomClickListener(model, roomIds)))
        }
    }
}
