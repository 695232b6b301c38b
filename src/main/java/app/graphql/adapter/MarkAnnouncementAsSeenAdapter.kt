/*
 * Converts the markAnnouncementAsSeen mutation response into MarkAnnouncementAsSeenData and back.
 * The nested payload object goes to MessageSuccessPayloadAdapter through an obj(false) wrapper,
 * which reads the object straight from the stream without buffering it.
 */
package app.graphql.adapter

import app.graphql.MarkAnnouncementAsSeenData
import app.graphql.MarkAnnouncementAsSeenResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MarkAnnouncementAsSeenAdapter : Adapter<MarkAnnouncementAsSeenData> {
  val FIELD_NAMES: List<String> = listOf("markAnnouncementAsSeen")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkAnnouncementAsSeenData {
    var markAnnouncementAsSeen: MarkAnnouncementAsSeenResult? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> markAnnouncementAsSeen =
            MessageSuccessPayloadAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The payload is required: when the key never appeared, the !! throws instead of producing
    // data with no result.
    return MarkAnnouncementAsSeenData(
      markAnnouncementAsSeen = markAnnouncementAsSeen!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MarkAnnouncementAsSeenData
  ) {
    // Writes just this one key; the nested adapter is responsible for the payload's own fields.
    writer.name("markAnnouncementAsSeen")
    MessageSuccessPayloadAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.markAnnouncementAsSeen)
  }
}
