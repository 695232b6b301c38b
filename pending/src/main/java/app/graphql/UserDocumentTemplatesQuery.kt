package app.graphql

import app.graphql.adapter.UserDocumentTemplatesAdapter
import app.graphql2.UserDocumentTemplateSelections
import app.schema.Query

/**
 * The fields mirror the variables in b(): userDocumentTemplateId is a nullable ID and locationId a
 * required ID!.
 */
data class UserDocumentTemplatesQuery(
  val userDocumentTemplateId: T5.y3_2<String?>,
  val locationId: String
) : D.a0 {
  // Response adapter for the operation's data
  override fun a() = D.c_2.c(UserDocumentTemplatesAdapter, false)

  // Operation document sent to the server
  override fun b(): String =
      "query UserDocumentTemplates(${'$'}userDocumentTemplateId: ID, ${'$'}locationId: ID!) { userDocumentTemplates(userDocumentTemplateId: ${'$'}userDocumentTemplateId, locationId: ${'$'}locationId) { active description id title illustrationImageUrl userDocuments { id userDocumentAttachments { id fileUrl } userDocumentLinks { approvalStatus } } userDocumentTemplateAttachments { description id position required title } inputFields { defaultValue identifier title required type } } }"

  override fun name(): String = "UserDocumentTemplates"

  override fun id(): String = "67f23e9c939f5a7c1b04f0e862948839e9340ab932c8a4bbadf8b9e2fee1049d"

  // Root "data" field with its selections
  override fun c(): D.r_2 {
    return D.r_2(
        "data",
        Query.type,
        null,
        emptyList(),
        emptyList(),
        UserDocumentTemplateSelections.userDocumentTemplates
    )
  }

  // Writes the operation variables
  override fun d(writer: H.e_2, customScalarAdapters: D.A_2)
      {
    // The key is written only when userDocumentTemplateId is a D.X_2; otherwise it is left out of
    // the variables entirely, while locationId is always written.
    if (userDocumentTemplateId is D.X_2) {
      writer.y("userDocumentTemplateId")
      D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, userDocumentTemplateId)
    }
    writer.y("locationId")
    D.c_2.a.b(writer, customScalarAdapters, locationId)
  }
}
