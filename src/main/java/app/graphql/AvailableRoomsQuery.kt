/*
 * Defines the AvailableRooms GraphQL query for the Apollo client. It supplies the query text, name
 * and id, and writes the beacon list and optional location as variables. AvailableRoomsAdapter
 * decodes the reply into AvailableRoomsData, and the compiled availableRooms selections describe
 * the shape of that reply.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.AvailableRoomsAdapter
import app.graphql2.AvailableRoomsSelections as AvailableRoomsQuerySelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.schema.BeaconInput

data class AvailableRoomsQuery(val nearbyBeacons: List<BeaconInput>, val location: Optional<String?>) : Query<AvailableRoomsData> {
    /**
     * The query text embeds RoomFragment, so each room in the reply carries that fragment's
     * fields, including status, proximity and the booking times.
     */
    override fun document(): String =
        "query AvailableRooms(\$nearbyBeacons: [BeaconInput!]!, \$location: ID) { availableRooms(nearbyBeacons: \$nearbyBeacons, location: \$location) { __typename ...RoomFragment } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }"

    override fun name(): String = "AvailableRooms"

    override fun id(): String = "955b3e47b2b85bd92cf7d59ac154e2a28f6f520e462b7ab8836cfee65c8237dd"

    override fun adapter(): Adapter<AvailableRoomsData> = AvailableRoomsAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("nearbyBeacons")
        // Each beacon is written as an object through the composite beacon adapter, inside a JSON
        // list, to match the [BeaconInput!]! variable type.
        CompositeAdapter.beaconInputAdapter.obj(false).list().toJson(
            writer,
            customScalarAdapters,
            nearbyBeacons
        )
        // The optional location is only sent when present
        if (location is Optional.Present) {
            writer.name("location")
            // present() writes the value inside Optional.Present. That value may itself be null,
            // and is then sent as JSON null rather than left out.
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                location
            )
        }
    }

    /**
     * The root field is typed as the schema Query type and carries the availableRooms selections
     * that describe the expected reply.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(AvailableRoomsQuerySelections.availableRoomsSelections).build()
}
