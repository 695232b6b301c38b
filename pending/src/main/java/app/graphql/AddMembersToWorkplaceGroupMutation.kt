package app.graphql

import app.graphql.adapter.AddMembersToWorkplaceGroupAdapter
import app.graphql2.WorkplaceGroupSelections
import app.schema.MutationType

/**
 * Adds the listed employees to one workplace group and reads the group back through
 * WorkplaceGroupFragment.
 */
public data class AddMembersToWorkplaceGroupMutation(
  public val groupId: String,
  public val members: ArrayList<String>,
) : D.P_2<AddMembersToWorkplaceGroupData> {
  public override fun id(): String =
      "78615cca3770ad836a484b819205bbef3a6a9ff76657ba272a508319c665b2a3"

  public override fun name(): String = "AddMembersToWorkplaceGroup"

  public override fun b(): String =
      "mutation AddMembersToWorkplaceGroup(${'$'}groupId: ID!, ${'$'}members: [ID!]!) { addMembersToWorkplaceGroup(groupId: ${'$'}groupId, employeeIds: ${'$'}members) { __typename ...WorkplaceGroupFragment } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }"

  public override fun a(): D.S_2<AddMembersToWorkplaceGroupData> =
      D.c_2.c(AddMembersToWorkplaceGroupAdapter, false)

  public override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    writer.y("groupId")
    D.c_2.a.b(writer, customScalarAdapters, groupId)
    writer.y("members")
    // Written keys must match the variable names in the query text, so "members" stays even though
    // the server argument is employeeIds.
    D.c_2.a(D.c_2.a).e(writer, customScalarAdapters, members)
  }

  public override fun c(): D.r_2 = D.r_2(
    "data",
    MutationType.type,
    null,
    emptyList(),
    emptyList(),
    WorkplaceGroupSelections.addMembersToWorkplaceGroupField
  )
}
