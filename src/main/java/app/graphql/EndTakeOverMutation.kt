package app.graphql

import app.graphql.adapter.EndTakeoverAdapter
import app.schema.MutationType
import app.date.DateAdapter
import app.graphql2.EndTakeoverMutation
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal data class EndTakeOverMutation(val endAt: Optional<Date?>, val id: String) :
    Mutation<EndTakeoverData> {
    // endAt is always left out of the variables
    constructor(id: String) : this(Optional.Absent, id)
    override fun adapter(): Adapter<EndTakeoverData> = EndTakeoverAdapter.obj(false)
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type).selections(EndTakeoverMutation.endTakeoverFields).build()
    /**
     * id is always written, while endAt is written only when it is a Optional.Present. The document declares
     * endAt as a nullable DateTime and id as ID!.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (endAt is Optional.Present) {
            writer.name("endAt")
            // endAt goes through DateAdapter, not the Instant string formatting that
            // EditInviteMutation uses for its DateTime.
            DateAdapter.nullable().present().toJson(writer, customScalarAdapters, endAt)
        }
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    companion object {
        const val OPERATION_ID: String =
            "b45cd038a31bc9d18d5aec6a9c7330d3121a662ac068871abb9219d2b00aaf8f"

        const val OPERATION_NAME: String = "EndTakeOverMutation"

        val OPERATION_DOCUMENT: String =
            "mutation EndTakeOverMutation(\$endAt: DateTime, \$id: ID!) { endTakeover(endAt: \$endAt, id: \$id) { id } }"
    }
}
