/*
 * Converts the JSON payload holding the acknowledgeActionForAnnouncementRecipientChannel field to
 * and from AcknowledgeActionData, and hands the nested object to TypenameAdapter.
 */
package app.graphql.adapter

import app.graphql.AcknowledgeActionData
import app.graphql.AcknowledgeActionForAnnouncementRecipientChannel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object AcknowledgeAnnouncementAdapter : Adapter<AcknowledgeActionData> {
  private val RESPONSE_NAMES = listOf(
      "acknowledgeActionForAnnouncementRecipientChannel"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AcknowledgeActionData {
    var acknowledgeActionForAnnouncementRecipientChannel: AcknowledgeActionForAnnouncementRecipientChannel? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Wrapped with obj(true) so the nested object is buffered, because TypenameAdapter calls
        // rewind on the reader to parse the same object a second time for its fragment, and that
        // needs a buffered reader.
        0 -> acknowledgeActionForAnnouncementRecipientChannel = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws if the field never appeared or was null, since the result type holds a non-null
    // value.
    return AcknowledgeActionData(
        acknowledgeActionForAnnouncementRecipientChannel = acknowledgeActionForAnnouncementRecipientChannel!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AcknowledgeActionData
  ) {
    writer.name("acknowledgeActionForAnnouncementRecipientChannel")
    TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.acknowledgeActionForAnnouncementRecipientChannel)
  }
}
