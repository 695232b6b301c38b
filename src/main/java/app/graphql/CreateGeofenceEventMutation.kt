/*
 * Describes one GraphQL mutation that records a geofence event from the given input, as an Apollo
 * Mutation object. The client reads document() for the query text and calls serializeVariables to
 * write the input as the $input variable. It then decodes the response through adapter() into
 * CreateGeofenceEventData, and rootField() gives the selection tree for that response.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.CreateGeofenceEventAdapter
import app.graphql2.CreateGeofenceEventMutation as CreateGeofenceEventSelections
import app.schema.GeofenceEventInput
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateGeofenceEventMutation(
    val input: GeofenceEventInput,
) : Mutation<CreateGeofenceEventData> {
    override fun name(): String = "CreateGeofenceEventMutation"

    override fun id(): String = "5461d52d4e9ccd7b7d44e5cd1637e2bc19a1ab13b6c36515cf79a865c09a6383"

    override fun document(): String =
        "mutation CreateGeofenceEventMutation(\$input: GeofenceEventInput!) { createGeofenceEvent(input: \$input) { locationId employeeId occurredAt } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The key must match $input in document(), since the server binds variables by name; obj()
        // adds the enclosing JSON object braces around the fields the composite adapter writes.
        writer.name("input")
        CompositeAdapter.geofenceEventInputAdapter
            .obj()
            .toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): Adapter<CreateGeofenceEventData> = CreateGeofenceEventAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = MutationType.type,
        ).selections(CreateGeofenceEventSelections.operations)
            .build()
}
