/*
 * Describes the AddMembersToWorkplaceGroup mutation for Apollo. A group id and a list of member
 * ids become the operation's variables, and AddMembersToWorkplaceGroupAdapter decodes the reply
 * into AddMembersToWorkplaceGroupData, which holds the updated group's WorkplaceGroupFragment
 * fields.
 */
package app.graphql

import app.graphql.adapter.AddMembersToWorkplaceGroupAdapter
import app.graphql2.WorkplaceGroupSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public data class AddMembersToWorkplaceGroupMutation(
  public val groupId: String,
  public val members: ArrayList<String>,
) : Mutation<AddMembersToWorkplaceGroupData> {
  /**
   * Fixed operation id that Apollo can send in place of the full text for persisted queries, so it
   * stays paired with document().
   */
  public override fun id(): String =
      "78615cca3770ad836a484b819205bbef3a6a9ff76657ba272a508319c665b2a3"

  public override fun name(): String = "AddMembersToWorkplaceGroup"

  /**
   * The $members variable feeds the server's employeeIds argument, so the Kotlin name differs from
   * the schema argument name.
   */
  public override fun document(): String =
      "mutation AddMembersToWorkplaceGroup(${'$'}groupId: ID!, ${'$'}members: [ID!]!) { addMembersToWorkplaceGroup(groupId: ${'$'}groupId, employeeIds: ${'$'}members) { __typename ...WorkplaceGroupFragment } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }"

  public override fun adapter(): Adapter<AddMembersToWorkplaceGroupData> =
      AddMembersToWorkplaceGroupAdapter.obj(false)

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    writer.name("members")
    // Written as a JSON array of strings. An empty list is sent as [] and still satisfies the
    // non-null [ID!]! type.
    StringAdapter.list().toJson(writer, customScalarAdapters, members)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(WorkplaceGroupSelections.addMembersToWorkplaceGroupField).build()
}
