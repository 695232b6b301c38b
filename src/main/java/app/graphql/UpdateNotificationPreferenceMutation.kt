/*
 * Describes a GraphQL mutation that sets one notification preference, chosen by id, to a Boolean
 * value and reads back the updated preference through the shared preference fragment. The runtime
 * sends document() with the two variables from serializeVariables, parses the reply with the
 * update adapter and takes its selections from the imported list. Instances compare, hash and
 * print by id and value.
 */
package app.graphql

import app.graphql.adapter.UpdateNotificationPreferenceAdapter
import app.graphql2.UpdateNotificationPreferenceSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * preferenceValue feeds the value argument in the document, so the variable name and the argument
 * name differ.
 */
class UpdateNotificationPreferenceMutation(val id: String, val preferenceValue: Boolean) : Mutation<UpdateNotificationPreferenceData> {
    override fun id() = "fd8472f784c03ba8c55cad63e3c0cd79ab200191fa2278690ee81a7cf84aaa15"

    override fun name() = "UpdateNotificationPreference"

    // Operation document
    override fun document() = "mutation UpdateNotificationPreference(\$id: ID!, \$preferenceValue: Boolean!) { updateNotificationPreference(id: \$id, value: \$preferenceValue) { __typename ...NotificationPreferenceFragment } }  fragment NotificationPreferenceFragment on NotificationPreference { id icon name notificationPlatformKey notificationType preferenceValue relationId relationType }"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The keys must stay id and preferenceValue to match $id and $preferenceValue in b(). The
        // Boolean goes through BooleanAdapter, not the String adapter StringAdapter.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("preferenceValue")
        BooleanAdapter.toJson(writer, customScalarAdapters, preferenceValue)
    }

    // Response adapter
    override fun adapter() = UpdateNotificationPreferenceAdapter.obj(false)

    // Root field with its selections
    override fun rootField() = CompiledField.Builder("data", MutationType.type).selections(UpdateNotificationPreferenceSelections.updateNotificationPreferenceFields).build()

    override fun toString(): String {
        return "UpdateNotificationPreferenceMutation(id=$id, preferenceValue=$preferenceValue)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateNotificationPreferenceMutation) return false
        if (id != other.id) return false
        if (preferenceValue != other.preferenceValue) return false
        return true
    }

    /**
     * A Boolean hashes to 1231 for true and 1237 for false, so an id with hash h and a true value
     * gives h * 31 + 1231.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + preferenceValue.hashCode()
        return result
    }
}
