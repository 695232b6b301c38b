package app.graphql

import app.graphql.adapter.EditWorkplaceGroupAdapter
import app.graphql2.EditWorkplaceGroupSelections
import app.schema.MutationType

/**
 * Both variables are required (ID! and String!) and are passed through the same D.c_2.a call.
 */
data class EditWorkplaceGroupMutation(
    val groupId: String,
    val name: String,
) : D.P_2 {
  override fun id(): String = OPERATION_ID

  override fun b(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
    writer.y("groupId")
    D.c_2.a.b(writer, customScalarAdapters, groupId)
    writer.y("name")
    D.c_2.a.b(writer, customScalarAdapters, name)
  }

  override fun a(): D.S_2 = D.c_2.c(EditWorkplaceGroupAdapter, false)

  override fun c(): D.r_2 = D.r_2(
    "data",
    MutationType.type,
    null,
    di.C_2.s,
    di.C_2.s,
    EditWorkplaceGroupSelections.editWorkplaceGroupFields,
  )

  companion object {
    const val OPERATION_ID: String =
        "f1726024ebd296ac70dcae87763d06eed485af323883576b5d25c18a92a3b13e"

    const val OPERATION_NAME: String = "EditWorkplaceGroup"

    // $groupId is bound to the argument named id. WorkplaceGroupFragment is appended because its
    // spread needs a definition in the same document.
    val OPERATION_DOCUMENT: String =
        "mutation EditWorkplaceGroup(\$groupId: ID!, \$name: String!) { " +
        "editWorkplaceGroup(id: \$groupId, name: \$name) { " + "__typename " +
        "...WorkplaceGroupFragment " + "} } " +
        " fragment WorkplaceGroupFragment on WorkplaceGroup { " + "id " +
        "name " + "locked " + "private " + "canEdit " + "canEditMembers " + "}"
  }
}
