package app.graphql

import app.graphql.adapter.UpdatePassportOwnLocationsAdapter
import app.graphql2.UpdatePassportOwnLocationsMutation as UpdatePassportOwnLocationsSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The only variable of the mutation, so two instances with the same value are equal.
 */
data class UpdatePassportOwnLocationsMutation(
    val value: Boolean,
) : Mutation {
    override fun id(): String = "603b8e150b5a465d75cc0a060c0fed30551993486f46a699a4bcf3d020969861"

    override fun name(): String = "UpdatePassportOwnLocationsMutation"

    override fun document(): String = "mutation UpdatePassportOwnLocationsMutation(\$value: Boolean!) { updatePassportOwnLocations(value: \$value) { id } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The key written here must match the $value variable declared in the query text of b().
        writer.name("value")
        BooleanAdapter.toJson(writer, customScalarAdapters, value)
    }

    override fun adapter(): Adapter = UpdatePassportOwnLocationsAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(UpdatePassportOwnLocationsSelections.operations).build()
}
