/*
 * Builds the Apollo query that reads a location's id and roomsCheckInWindow for a given location
 * id. serializeVariables writes locationId as the $locationId string variable. adapter() decodes
 * the reply into LocationData through LocationDataAdapter, and rootField() uses
 * LocationQuery.operations as the selection tree under the root data field.
 */
package app.graphql

import app.graphql.adapter.LocationDataAdapter
import app.graphql2.LocationQuery
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RoomPreCheckInWindowQuery(
    val locationId: String,
) : Query<LocationData> {
    override fun name(): String = "RoomPreCheckInWindowQuery"

    override fun id(): String = "6f7b3cb22ed67de5341f33b515383280e4a30ab504c1fc2e94bb14d5a6f87f66"

    override fun document(): String =
        "query RoomPreCheckInWindowQuery(\$locationId: ID!) { location(id: \$locationId) { id roomsCheckInWindow } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The key must match $locationId in document(), since the server binds variables by name.
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
    }

    override fun adapter(): Adapter<LocationData> = LocationDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = QueryType.type,
        ).selections(LocationQuery.operations)
            .build()
}
