/*
 * Converts Recipient, a __typename plus an announcement recipient fragment, to and from JSON.
 * fromJson reads __typename, rewinds to the start of the object, and has ChannelStatusAdapter.read
 * parse the fragment from the same fields. toJson writes __typename, then has
 * ChannelStatusAdapter.write add the fragment's fields.
 */
package app.graphql.adapter

import app.graphql.Recipient
import app.graphql.fragment.ChannelStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedValueAdapter2 : Adapter<Recipient> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipient {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, the fragment reader would see only the fields left after the typename
    // loop.
    reader.rewind()
    val announcementRecipientFragment = ChannelStatusAdapter.read(reader, customScalarAdapters)

    return Recipient(
      __typename = typename!!,
      announcementRecipientFragment = announcementRecipientFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipient) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ChannelStatusAdapter.write(writer, customScalarAdapters, value.announcementRecipientFragment)
  }
}
