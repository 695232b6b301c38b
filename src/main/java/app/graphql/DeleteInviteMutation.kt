/*
 * Defines the DeleteInviteMutation operation. One required ID is written as the "id" variable. The
 * reply holds only the deleted invite's id and is parsed by DeleteInviteAdapter into
 * DeleteInviteData.
 */
package app.graphql

import app.graphql.adapter.DeleteInviteAdapter
import app.schema.MutationType
import org.intellij.lang.annotations.Language
import app.graphql2.DeleteInviteMutation as DeleteInviteMutationSelections
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class DeleteInviteMutation(val id: String) : Mutation<DeleteInviteData> {
    override fun adapter(): Adapter<DeleteInviteData> {
        return DeleteInviteAdapter.obj(false)
    }

    override fun document() = OPERATION_DOCUMENT

    override fun rootField(): CompiledField {
        val type = MutationType.type

        // Selections come from the graphql2 DeleteInviteMutation object, which is imported under
        // an alias to avoid a clash with this class's name.
        return CompiledField.Builder("data", type).selections(DeleteInviteMutationSelections.operations).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        // Always written, because $id is declared ID! and the property is non-null.
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun id() = "6333af98ea24381958069462d11b19828c07493ff75c13c2e6be965c5e1c8413"

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT.
     */
    override fun name() = "DeleteInviteMutation"

    companion object {
        @Language("GraphQL")
        private const val OPERATION_DOCUMENT = "mutation DeleteInviteMutation(\$id: ID!) { deleteInvite(id: \$id) { id } }"
    }
}
