/*
 * Describes the GraphQL mutation that creates a workplace group from a name and a list of member
 * ids. serializeVariables writes both variables, the response selects __typename plus the
 * WorkplaceGroupFragment fields, and adapter() turns it into CreateWorkplaceGroupData.
 */
package app.graphql

import app.graphql.adapter.CreateWorkplaceGroupAdapter as CreateWorkplaceGroupMutationDataAdapter
import app.graphql2.WorkplaceGroupCreateSelections as CreateWorkplaceGroupMutationSelections
import app.graphql.CreateWorkplaceGroupData as CreateWorkplaceGroupMutationData
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

data class CreateWorkplaceGroupMutation(
    val name: String,
    val members: ArrayList<String>,
) : Mutation<CreateWorkplaceGroupMutationData> {
    /**
     * Must equal the operation name inside document(), CreateWorkplaceGroup, not the class name.
     */
    override fun name(): String = "CreateWorkplaceGroup"

    override fun id(): String = "d7d430a635c4b120b7c67b704ec4929ca671684427c6747babd201d5f925024c"

    /**
     * The fragment text follows the operation so the server can resolve ...WorkplaceGroupFragment;
     * without it the document would not be valid GraphQL.
     */
    override fun document(): String =
        "mutation CreateWorkplaceGroup(${'$'}name: String!, ${'$'}members: [ID!]!) { createWorkplaceGroup(name: ${'$'}name, members: ${'$'}members) { __typename ...WorkplaceGroupFragment } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }"

    override fun adapter(): Adapter<CreateWorkplaceGroupMutationData> = CreateWorkplaceGroupMutationDataAdapter.obj(false)

    // Root "data" field of the mutation with its selections
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type).selections(CreateWorkplaceGroupMutationSelections.createWorkplaceGroupFields).build()
    }

    // Writes the name and the member ids
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("name")
        val stringAdapter = StringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, name)
        writer.name("members")
        // Writes a JSON array of strings in list order to match [ID!]!; an empty list becomes []
        // and duplicates are sent as they are.
        stringAdapter.list().toJson(writer, customScalarAdapters, members)
    }
}
