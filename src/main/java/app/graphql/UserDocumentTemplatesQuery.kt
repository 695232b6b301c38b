package app.graphql

import app.graphql.adapter.UserDocumentTemplatesAdapter
import app.graphql2.UserDocumentTemplateSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * The fields mirror the variables in b(): userDocumentTemplateId is a nullable ID and locationId a
 * required ID!.
 */
data class UserDocumentTemplatesQuery(
  val userDocumentTemplateId: Optional<String?>,
  val locationId: String
) : Query<UserDocumentTemplatesData> {
  // Response adapter for the operation's data
  override fun adapter() = UserDocumentTemplatesAdapter.obj(false)

  // Operation document sent to the server
  override fun document(): String =
      "query UserDocumentTemplates(${'$'}userDocumentTemplateId: ID, ${'$'}locationId: ID!) { userDocumentTemplates(userDocumentTemplateId: ${'$'}userDocumentTemplateId, locationId: ${'$'}locationId) { active description id title illustrationImageUrl userDocuments { id userDocumentAttachments { id fileUrl } userDocumentLinks { approvalStatus } } userDocumentTemplateAttachments { description id position required title } inputFields { defaultValue identifier title required type } } }"

  override fun name(): String = "UserDocumentTemplates"

  override fun id(): String = "67f23e9c939f5a7c1b04f0e862948839e9340ab932c8a4bbadf8b9e2fee1049d"

  // Root "data" field with its selections
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryType.type).selections(UserDocumentTemplateSelections.userDocumentTemplatesField).build()
  }

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // The key is written only when userDocumentTemplateId is a Optional.Present; otherwise it is left out of
    // the variables entirely, while locationId is always written.
    if (userDocumentTemplateId is Optional.Present) {
      writer.name("userDocumentTemplateId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, userDocumentTemplateId)
    }
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
  }
}
