/*
 * Releases one desk reservation by its id and reads only the message field the server returns. The
 * reservation id is the single variable and is written as a JSON string. ReleaseDeskAdapter parses
 * the reply into ReleaseDeskReservationData.
 */
package app.graphql

import app.graphql.adapter.ReleaseDeskAdapter
import app.schema.MutationType as SchemaMutation
import app.graphql2.ReleaseDeskReservationMutation as ReleaseDeskReservationFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ReleaseDeskReservationMutation(
    val reservationId: String,
) : Mutation<ReleaseDeskReservationData> {
    override fun document(): String =
        "mutation ReleaseDeskReservation(\$reservationId: ID!) { releaseDeskReservation(reservationId: \$reservationId) { message } }"

    override fun name(): String = "ReleaseDeskReservation"

    override fun id(): String =
            "221ce38174a2894efb366847d516f571ca3a97180f94d50393720338695d3d83"

    /**
     * The imported selections class shares this class's simple name, so it is used through the
     * alias ReleaseDeskReservationFields.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SchemaMutation.type).selections(ReleaseDeskReservationFields.operations).build()

    override fun adapter(): Adapter<ReleaseDeskReservationData> = ReleaseDeskAdapter.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("reservationId")
        // An ID variable is serialized as a plain JSON string.
        StringAdapter.toJson(writer, customScalarAdapters, reservationId)
    }
}
