/*
 * Converts an InviteWrapper to and from one JSON object holding its "__typename" plus the fields
 * of an invite fragment. InviteFragmentAdapter.read parses the fragment, and write puts both parts
 * back into that one object. The object is read twice: first by the selectName loop for the
 * typename, then in full by the fragment reader after reader.rewind(). The reader must therefore
 * be rewindable.
 */
package app.graphql.adapter

import app.graphql.InviteWrapper
import app.graphql.fragment.InviteFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeRefAdapter : Adapter<InviteWrapper> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InviteWrapper {
    var typename: String? = null
    // The loop stops at the first selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    val inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)
    // If "__typename" never appeared, typename!! throws.
    return InviteWrapper(
        typename = typename!!,
        inviteFragment = inviteFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InviteWrapper,
  ) {
    // No beginObject or endObject is written here, so the caller opens and closes the object
    // around both parts.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    InviteFragmentAdapter.write(writer, customScalarAdapters,
        value.inviteFragment)
  }
}
