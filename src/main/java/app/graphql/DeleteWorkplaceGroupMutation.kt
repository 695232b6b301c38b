/*
 * Defines the delete-workplace-group GraphQL mutation. A single group id is written as the only
 * variable, the operation asks for message and success, and DeleteWorkplaceGroupAdapter decodes
 * the reply into DeleteWorkplaceGroupData.
 */
package app.graphql

import app.graphql.adapter.DeleteWorkplaceGroupAdapter
import app.schema.MutationType
import app.graphql.DeleteWorkplaceGroupResult as DeleteWorkplaceGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class DeleteWorkplaceGroupMutation(
  val groupId: String
) : Mutation<DeleteWorkplaceGroupData> {
        override fun id(): String = "8fd1cd1dd18214047a1e8cc33534c7e07d814b9b49cfa6295cdf588232258a44"

        override fun name(): String = "DeleteWorkplaceGroup"

        override fun document(): String = "mutation DeleteWorkplaceGroup(\$groupId: ID!) { deleteWorkplaceGroup(groupId: \$groupId) { message success } }"

        override fun adapter(): Adapter<DeleteWorkplaceGroupData> = DeleteWorkplaceGroupAdapter.obj(false)

        override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(app.graphql2.DeleteWorkplaceGroupMutation.fields).build()

        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
            writer.name("groupId")
            // The schema type is ID!, which is carried as a JSON string, so StringAdapter writes
            // it.
            StringAdapter.toJson(writer, customScalarAdapters, groupId)
        }

    data class Data(
        val deleteWorkplaceGroup: DeleteWorkplaceGroup?
    ) : Mutation.Data
}
