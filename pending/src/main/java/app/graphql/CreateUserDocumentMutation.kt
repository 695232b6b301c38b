package app.graphql

import app.graphql.adapter.CreateUserDocumentAdapter
import app.graphql.type.InputAdapters
import app.graphql2.CreateUserDocumentMutationSelections
import app.schema.MutationType

/**
 * Variable names differ from argument names: attachments feeds signedBlobs, templateID feeds
 * userDocumentTemplateId, and inputFormDataInput feeds inputFieldsData.
 */
data class CreateUserDocumentMutation(
    val attachments: List<DocumentAttachmentSignedBlob>,
    val templateID: String,
    val inputFormDataInput: ArrayList<InputFieldDataInput>,
) : D.P_2 {
    override fun name(): String {
        return "CreateUserDocument"
    }

    override fun id(): String {
        return OPERATION_ID
    }

    override fun b(): String {
        return OPERATION_DOCUMENT
    }

    override fun a(): D.S_2 {
        return D.c_2.c(CreateUserDocumentAdapter, false)
    }

    override fun c(): D.r_2 {
        return D.r_2("data", MutationType.type, null, di.C_2.s, di.C_2.s, CreateUserDocumentMutationSelections.root)
    }

    /**
     * Names written here must match the $ variables in OPERATION_DOCUMENT. Both lists are non-null
     * with non-null elements, so an empty list is valid input.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("attachments")
        D.c_2.a(D.c_2.c(InputAdapters.DocumentAttachmentSignedBlob_InputAdapter, false)).e(writer, customScalarAdapters, attachments)
        writer.y("templateID")
        D.c_2.a.b(writer, customScalarAdapters, templateID)
        writer.y("inputFormDataInput")
        D.c_2.a(D.c_2.c(InputAdapters.InputFieldDataInput_InputAdapter, false)).e(writer, customScalarAdapters, inputFormDataInput)
    }

    /**
     * ${'$'} inserts a literal $, which keeps $attachments from being read as a Kotlin template.
     */
    companion object {
        /**
         * A single 64-character hex id, returned by id().
         */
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
