/*
 * Builds the Apollo mutation that updates one user document with signed blob attachments and input
 * field data, selecting only the updated id. serializeVariables writes attachments, documentID and
 * inputFormDataInput in turn. adapter() decodes the reply through UpdateUserDocumentAdapter into
 * UpdateUserDocumentData, and rootField() supplies the selection tree from the aliased graphql2
 * UpdateUserDocumentMutation.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.UpdateUserDocumentAdapter
import app.graphql2.UpdateUserDocumentMutation as UpdateUserDocumentSelections
import app.schema.MutationType
import app.schema.DocumentAttachmentSignedBlob as UpdateAttachment
import app.schema.InputFieldDataInput as InputFormDataInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

data class UpdateUserDocumentMutation(
    val attachments: List<UpdateAttachment>,
    val documentID: String,
    val inputFormDataInput: kotlin.collections.ArrayList<InputFormDataInput>,
) : Mutation<UpdateUserDocumentData> {
    override fun name(): String = "UpdateUserDocument"

    override fun id(): String = "3a5a42a6633d1951fa4a9f10653a7e764fdc9379404246c167b44c3f7f75f222"

    /**
     * The variable names differ from the field arguments they feed: $documentID goes to
     * userDocumentId, $attachments to signedBlobs and $inputFormDataInput to inputFieldsData.
     */
    override fun document(): String =
        "mutation UpdateUserDocument(\$attachments: [DocumentAttachmentSignedBlob!]!, \$documentID: ID!, " +
            "\$inputFormDataInput: [InputFieldDataInput!]!) { updateUserDocument(userDocumentId: \$documentID, " +
            "signedBlobs: \$attachments, inputFieldsData: \$inputFormDataInput) { id } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("attachments")
        // obj().list() writes a JSON array whose elements are objects; an empty list gives [],
        // which the non-null list type accepts.
        CompositeAdapter.documentAttachmentSignedBlobAdapter
            .obj()
            .list()
            .toJson(writer, customScalarAdapters, attachments)
        writer.name("documentID")
        StringAdapter.toJson(writer, customScalarAdapters, documentID)
        writer.name("inputFormDataInput")
        CompositeAdapter.inputFieldDataInputAdapter
            .obj()
            .list()
            .toJson(writer, customScalarAdapters, inputFormDataInput)
    }

    override fun adapter(): Adapter<UpdateUserDocumentData> = UpdateUserDocumentAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = MutationType.type,
        ).selections(UpdateUserDocumentSelections.operations)
            .build()
}
