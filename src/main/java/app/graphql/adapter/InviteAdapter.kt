/*
 * Reads an invite object in two passes. First it scans for __typename, then it rewinds to the
 * start of the object and lets InviteFragmentAdapter read the same fields into the fragment.
 * Writing emits __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.Invite3
import app.graphql.fragment.InviteFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object InviteAdapter: Adapter<Invite3> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invite3 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind needs a buffered reader, which is why InvitesAdapter wraps this adapter with
    // obj(true). Without the rewind, the fragment read would start after fields the typename scan
    // already passed.
    reader.rewind()
    val __inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)
    // typename is required, and the !! throws if the object had no __typename.
    return Invite3(
      __typename = typename!!,
      inviteFragment = __inviteFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Invite3
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    InviteFragmentAdapter.write(
      writer,
      customScalarAdapters,
      value.inviteFragment
    )
  }
}
