/*
 * Describes an Apollo mutation that archives one announcement, chosen by its id. Apollo calls
 * serializeVariables to write the variable, sends the document text or its id, and parses the
 * reply through ArchiveAnnouncementAdapter into ArchiveAnnouncementData. rootField supplies the
 * compiled selections under the data root of the mutation type.
 */
package app.graphql

import app.graphql.adapter.ArchiveAnnouncementAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.schema.MutationType
import com.apollographql.apollo3.api.StringAdapter
import app.graphql2.ArchiveAnnouncementMutation as ArchiveAnnouncementSelections

data class ArchiveAnnouncementMutation(
  val id: String,
): Mutation<ArchiveAnnouncementData> {
  override fun adapter(): Adapter<ArchiveAnnouncementData> = ArchiveAnnouncementAdapter.obj(false)

  /**
   * The ${'$'} form yields a literal dollar sign, so Kotlin keeps $id as GraphQL variable syntax
   * instead of treating it as a string template.
   */
  override fun document(): String =
      "mutation ArchiveAnnouncementMutation(${'$'}id: ID!) { archiveAnnouncement(announcementId: ${'$'}id) { message success } }"

  /**
   * Identifier that Apollo can send in place of the full document text, so it has to stay in step
   * with document().
   */
  override fun id(): String = "4d2a6f14bde68ad3f78fbf9183bdbb38fba6e32fdd44e4138960c3816a423ac1"

  override fun name(): String = "ArchiveAnnouncementMutation"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = MutationType.type,
    ).selections(ArchiveAnnouncementSelections.archiveAnnouncementFields)
      .build()
  }

  /**
   * Writes only the id variable, and its name must match $id in the document; it goes through the
   * non-null StringAdapter because the document declares it ID!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
  }
}
