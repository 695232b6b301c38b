package app.graphql

import app.graphql.adapter.ReleaseDeskReservationsAdapter
import app.graphql2.ReleaseDeskReservationsMutation as ReleaseDeskReservationsMutationSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Releases several desk reservations in one call and returns a single message.
 */
data class ReleaseDeskReservationsMutation(val reservationIds: List<String>) : Mutation {
    override fun document(): String =
        "mutation ReleaseDeskReservations(\$reservationIds: [ID!]!) { releaseDeskReservations(reservationIds: \$reservationIds) { message } }"

    override fun name(): String = "ReleaseDeskReservations"

    override fun id(): String = "f33ed88661b992a58479ed0a7c4e79526192ba930277d41b92faa11792b11472"

    override fun adapter(): Adapter = ReleaseDeskReservationsAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // [ID!]! rejects a null list and null elements; an empty list still satisfies the type.
        writer.name("reservationIds")
        // The whole list is written under one key, one array element per id.
        StringAdapter.list().toJson(
            writer,
            customScalarAdapters,
            reservationIds
        )
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(ReleaseDeskReservationsMutationSelections.operations).build()
}
