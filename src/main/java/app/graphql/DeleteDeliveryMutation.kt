/*
 * Defines the DeleteDeliveryMutation GraphQL operation. It supplies the mutation text, name and
 * id, and writes the single id variable. DeleteDeliveryAdapter and the compiled selections turn
 * the reply into DeleteDeliveryData. The reply asks back only for the deleted delivery's id.
 */
package app.graphql

import app.graphql.adapter.DeleteDeliveryAdapter
import app.graphql2.DeleteDeliveryMutation as DeleteDeliveryMutationSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Query

data class DeleteDeliveryMutation(val id: String) : Mutation<DeleteDeliveryData> {
    override fun document(): String =
        "mutation DeleteDeliveryMutation(\$id: ID!) { deleteDelivery(id: \$id) { id } }"

    override fun name(): String = "DeleteDeliveryMutation"

    override fun id(): String = "419e23d5dabae5fbe25ee9e648ec9c4525f01781ae8acd251f0137aa339b43a6"

    override fun adapter(): Adapter<DeleteDeliveryData> = DeleteDeliveryAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("id")
        // The id is written as a plain non-null string, to match the ID! variable type.
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(DeleteDeliveryMutationSelections.operations).build()
}
