/*
 * Parses AcknowledgeActionForAnnouncementRecipientChannel by reading __typename, rewinding, and
 * reading the same object again through AnnouncementRecipientChannelFragmentAdapter. toJson writes
 * the typename followed by the fragment's fields into one object.
 */
package app.graphql.adapter

import app.graphql.AcknowledgeActionForAnnouncementRecipientChannel
import app.graphql.fragment.AnnouncementRecipientChannelFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameAdapter : Adapter<AcknowledgeActionForAnnouncementRecipientChannel> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AcknowledgeActionForAnnouncementRecipientChannel {
    var typename: String? = null
    while (true) {
      // The first pass takes only __typename from the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    // rewind needs a buffered reader, which AcknowledgeAnnouncementAdapter supplies by wrapping
    // this adapter with obj(true).
    val announcementRecipientChannelFragment = AnnouncementRecipientChannelFragmentAdapter.fromJson(reader,
        customScalarAdapters)
    // Throws if __typename never appeared.
    return AcknowledgeActionForAnnouncementRecipientChannel(
        __typename = typename!!,
        announcementRecipientChannelFragment = announcementRecipientChannelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AcknowledgeActionForAnnouncementRecipientChannel
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Fragment fields are written flat after __typename, matching how fromJson reads them from the
    // same object.
    AnnouncementRecipientChannelFragmentAdapter.toJson(writer, customScalarAdapters,
        value.announcementRecipientChannelFragment)
  }
}
