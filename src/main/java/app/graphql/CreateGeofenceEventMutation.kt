package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.CreateGeofenceEventAdapter
import app.schema.GeofenceEventInput
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reports that the signed-in employee entered the geofence of [input]'s location (the automatic
 * sign-in); the server answers with the recorded event.
 */
data class CreateGeofenceEventMutation(val input: GeofenceEventInput) : Mutation<CreateGeofenceEventData> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<CreateGeofenceEventData> = CreateGeofenceEventAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type)
            .selections(app.graphql2.CreateGeofenceEventMutation.operations)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // Selector 24 writes a GeofenceEventInput object.
        @Suppress("UNCHECKED_CAST")
        (CompositeAdapter(24).obj() as Adapter<Any>).toJson(writer, customScalarAdapters, input)
    }

    companion object {
        const val OPERATION_ID = "83cb18a419c799ed24bb516dd3803ecd7c4a873e1e7421a1db34af0cb3705611"
        const val OPERATION_DOCUMENT =
            "mutation CreateGeofenceEvent(\$input: GeofenceEventInput!) { createGeofenceEvent(input: \$input) { locationId employeeId occurredAt } }"
        const val OPERATION_NAME = "CreateGeofenceEvent"
    }
}
