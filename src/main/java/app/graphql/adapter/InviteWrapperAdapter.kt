/*
 * Converts between InviteData and a response object with one required "invite" field, delegating
 * the nested object to TypedNodeAdapter4. The obj(true) wrapper buffers that nested object before
 * TypedNodeAdapter4 receives the reader, so the reader it gets can be rewound. The same wrapper is
 * used on write, and it supplies the nested object's braces.
 */
package app.graphql.adapter

import app.graphql.Invite2
import app.graphql.InviteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object InviteWrapperAdapter : Adapter<InviteData> {
  val RESPONSE_NAMES = listOf("invite")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InviteData {
    var invite: Invite2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> invite = TypedNodeAdapter4.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the "invite" key was never matched, invite!! throws.
    return InviteData(
        invite = invite!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InviteData,
  ) {
    writer.name("invite")
    TypedNodeAdapter4.obj(true).toJson(writer, customScalarAdapters, value.invite)
  }
}
