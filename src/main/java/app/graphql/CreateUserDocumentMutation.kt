/*
 * Sends a GraphQL mutation that creates a user document from a template id, a list of signed
 * attachment blobs and a list of input field values, and asks only for the new document's id in
 * return. Apollo calls name, id and document to identify and send the operation,
 * serializeVariables to write the three variables, and adapter with rootField to read the response
 * into CreateUserDocumentData. The keys written in serializeVariables must match the $-names in
 * OPERATION_DOCUMENT. That document maps them onto the server's signedBlobs,
 * userDocumentTemplateId and inputFieldsData arguments.
 */
package app.graphql

import app.graphql.adapter.CreateUserDocumentAdapter
import app.adapter.CompositeAdapter
import app.graphql2.CreateUserDocumentMutation as CreateUserDocumentMutationSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.schema.DocumentAttachmentSignedBlob
import app.schema.InputFieldDataInput

data class CreateUserDocumentMutation(
    val attachments: List<DocumentAttachmentSignedBlob>,
    val templateID: String,
    val inputFormDataInput: ArrayList<InputFieldDataInput>,
) : Mutation<CreateUserDocumentData> {
    override fun name(): String {
        return "CreateUserDocument"
    }

    override fun id(): String {
        return OPERATION_ID
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun adapter(): Adapter<CreateUserDocumentData> {
        // obj(false) wraps the adapter as an object adapter that reads the response as it arrives,
        // without buffering it first.
        return CreateUserDocumentAdapter.obj(false)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type).selections(CreateUserDocumentMutationSelections.operations).build()
    }

    /**
     * Writes the variables in declaration order, each as a name and then one value. Both lists go
     * out as JSON arrays, so an empty list is sent as [] and still meets the non-null list types
     * declared in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("attachments")
        CompositeAdapter.documentAttachmentSignedBlobAdapter.obj(false).list().toJson(writer, customScalarAdapters, attachments)
        writer.name("templateID")
        // templateID is declared as ID! in the document but is written here as a plain JSON
        // string.
        StringAdapter.toJson(writer, customScalarAdapters, templateID)
        writer.name("inputFormDataInput")
        CompositeAdapter.inputFieldDataInputAdapter.obj(false).list().toJson(writer, customScalarAdapters, inputFormDataInput)
    }

    companion object {
        const val OPERATION_ID: String = "fb962c3670e3be002ee1641228a73ec2ce33e592e6e3d1fbd53a3962d6c977c4"

        /**
         * The minimized GraphQL document sent to the server.
         * The un-minimized version is:
         *
         * mutation CreateUserDocument($attachments: [DocumentAttachmentSignedBlob!]!, $templateID: ID!, $inputFormDataInput: [InputFieldDataInput!]!) {
         *   createUserDocument(signedBlobs: $attachments, userDocumentTemplateId: $templateID, inputFieldsData: $inputFormDataInput) {
         *     id
         *   }
         * }
         */
        val OPERATION_DOCUMENT: String =
            "mutation CreateUserDocument(" +
                "${'$'}attachments: [DocumentAttachmentSignedBlob!]!, " +
                "${'$'}templateID: ID!, " +
                "${'$'}inputFormDataInput: [InputFieldDataInput!]!" +
            ") { " +
                "createUserDocument(" +
                    "signedBlobs: ${'$'}attachments, " +
                    "userDocumentTemplateId: ${'$'}templateID, " +
                    "inputFieldsData: ${'$'}inputFormDataInput" +
                ") { " +
                    "id " +
                "} " +
            "}"
    }
}
