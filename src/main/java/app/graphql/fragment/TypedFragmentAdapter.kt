/*
 * Converts a ViewerAnnouncementRecipient to and from JSON. It reads __typename itself and hands
 * the whole object to ChannelStatusAdapter for the fragment part.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter : Adapter<ViewerAnnouncementRecipient> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewerAnnouncementRecipient {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding lets ChannelStatusAdapter read the same object again from its first field,
    // including __typename, which needs a reader that supports rewind.
    reader.rewind()
    val announcementRecipientFragment = ChannelStatusAdapter.read(reader, customScalarAdapters)

    return ViewerAnnouncementRecipient(
            __typename = __typename!!,
            announcementRecipientFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewerAnnouncementRecipient) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object right after __typename, not nested
    // under a name of their own.
    value.announcementRecipientFragment.let {
        ChannelStatusAdapter.write(writer, customScalarAdapters, it) }
  }
}
