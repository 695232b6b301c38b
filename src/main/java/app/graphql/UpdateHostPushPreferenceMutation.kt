/*
 * Defines the UpdateHostPushPreferenceMutation operation. It sends one required Boolean and reads
 * back an object's id and pushNotificationEnabled flag through UpdateHostPushPreferenceAdapter.
 */
package app.graphql

import app.graphql.adapter.UpdateHostPushPreferenceAdapter
import app.schema.MutationType
import org.intellij.lang.annotations.Language
import app.graphql2.UpdateHostPushPreferenceMutation as UpdateHostPushPreferenceSelections
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class UpdateHostPushPreferenceMutation(val value: Boolean) : Mutation<UpdateHostPushPreferenceData> {
    override fun adapter(): Adapter<UpdateHostPushPreferenceData> {
        return UpdateHostPushPreferenceAdapter.obj(false)
    }

    override fun document() = OPERATION_DOCUMENT

    override fun rootField(): CompiledField {
        val type = MutationType.type

        // Selections come from the graphql2 object of the same name, aliased on import. They must
        // match the id and pushNotificationEnabled fields that the document asks for.
        return CompiledField.Builder("data", type).selections(UpdateHostPushPreferenceSelections.operations).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("value")
        // BooleanAdapter is used rather than a nullable adapter because $value is declared
        // Boolean! and the property cannot be null.
        BooleanAdapter.toJson(writer, customScalarAdapters, value)
    }

    override fun id() = "060ade1cb15711b41c0cf5c7e216b0c42d5d368ce9f75e1cfb252d1bc9adb2e3"

    /**
     * Matches the operation name in the document.
     */
    override fun name() = "UpdateHostPushPreferenceMutation"

    companion object {
        @Language("GraphQL")
        private const val OPERATION_DOCUMENT = "mutation UpdateHostPushPreferenceMutation(\$value: Boolean!) { updateHostPushPreference(value: \$value) { id pushNotificationEnabled } }"
    }
}
