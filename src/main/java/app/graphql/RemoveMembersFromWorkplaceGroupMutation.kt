/*
 * Apollo mutation that removes the given employee ids from a workplace group and returns that
 * group as WorkplaceGroupFragment. The client identifies the operation by id() and name() and
 * sends groupId and members through serializeVariables. It parses the response with adapter(), and
 * rootField supplies the compiled selection tree for the data field.
 */
package app.graphql

import app.graphql.adapter.RemoveMembersFromWorkplaceGroupAdapter
import app.graphql2.WorkplaceGroupRemoveSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

data class RemoveMembersFromWorkplaceGroupMutation(val groupId: String, val members: List<String>) :
    Mutation<RemoveMembersFromWorkplaceGroupData> {
    /**
     * Fixed operation id, which Apollo can send for persisted queries in place of the document
     * text.
     */
    override fun id(): String = "4ec402eff08b5a35a4afd027d5261a03f0fb8639c991f7cb6eaf254fb8cb9aea"

    override fun name(): String = "RemoveMembersFromWorkplaceGroup"

    /**
     * The $members variable is passed as the server's employeeIds argument; the fragment
     * definition travels in the same document string.
     */
    override fun document(): String =
        "mutation RemoveMembersFromWorkplaceGroup(\$groupId: ID!, \$members: [ID!]!) { removeMembersFromWorkplaceGroup(groupId: \$groupId, employeeIds: \$members) { __typename ...WorkplaceGroupFragment } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }"

    override fun rootField(): CompiledField {
        val type = MutationType.type
        val empty = emptyList<Nothing>()
        val selections = WorkplaceGroupRemoveSelections.removeMembersFromWorkplaceGroupFields
        // The root data field has no conditions or arguments; its nested fields come from
        // WorkplaceGroupRemoveSelections.
        return CompiledField.Builder("data", type).condition(empty).arguments(empty).selections(selections).build()
    }

    override fun toString(): String {
        val sb = StringBuilder("RemoveMembersFromWorkplaceGroupMutation(groupId=")
        sb.append(this.groupId)
        sb.append(", members=")
        sb.append(this.members)
        sb.append(')')
        return sb.toString()
    }

    override fun adapter(): Adapter<RemoveMembersFromWorkplaceGroupData> {
        // obj(false) turns the data adapter into an object adapter that reads the response without
        // buffering it first.
        return RemoveMembersFromWorkplaceGroupAdapter.obj(false)
    }

    override fun serializeVariables(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Writes groupId as a string, then members as a JSON array of strings; an empty members
        // list is written as [].
        jsonWriter.name("groupId")
        val str = StringAdapter
        str.toJson(
            jsonWriter,
            customScalarAdapters,
            this.groupId
        )
        jsonWriter.name("members")
        str.list()
            .toJson(
                jsonWriter,
                customScalarAdapters,
                this.members
            )
    }
}
