/*
 * Defines the workplace-group rename as an Apollo Mutation. It carries the group id and the new
 * name, writes them as variables, and returns the document, adapter and compiled root field that
 * turn the reply into EditWorkplaceGroupData.
 */
package app.graphql

import app.graphql.adapter.EditWorkplaceGroupAdapter
import app.graphql2.EditWorkplaceGroupSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both variables are required (ID! and String!) and are passed through the same StringAdapter call.
 */
data class EditWorkplaceGroupMutation(
    val groupId: String,
    val name: String,
) : Mutation<EditWorkplaceGroupData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes groupId, then name. The JSON keys are fixed strings, so renaming the Kotlin properties
   * does not change them; they must keep matching \$groupId and \$name in the document, where
   * groupId feeds the id argument.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, name)
  }

  override fun adapter(): Adapter<EditWorkplaceGroupData> = EditWorkplaceGroupAdapter.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(EditWorkplaceGroupSelections.editWorkplaceGroupFields).build()

  companion object {
    const val OPERATION_ID: String =
        "f1726024ebd296ac70dcae87763d06eed485af323883576b5d25c18a92a3b13e"

    const val OPERATION_NAME: String = "EditWorkplaceGroup"

    // The result spreads WorkplaceGroupFragment, defined after the operation in the same string.
    // It selects id, name, locked, private and the two edit permissions.
    val OPERATION_DOCUMENT: String =
        "mutation EditWorkplaceGroup(\$groupId: ID!, \$name: String!) { " +
        "editWorkplaceGroup(id: \$groupId, name: \$name) { " + "__typename " +
        "...WorkplaceGroupFragment " + "} } " +
        " fragment WorkplaceGroupFragment on WorkplaceGroup { " + "id " +
        "name " + "locked " + "private " + "canEdit " + "canEditMembers " + "}"
  }
}
