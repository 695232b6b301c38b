/*
 * Reads and writes OnInviteWrapper, which pairs a __typename with an invite fragment taken from
 * the same JSON object. fromJson first scans for __typename, then rewinds so InviteFragmentAdapter
 * can read the object's fields again from the start. It does not implement Adapter; callers use
 * its fromJson and toJson directly.
 */
package app.graphql.adapter

import app.graphql.OnInviteWrapper
import app.graphql.fragment.InviteFragmentAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedFragmentAdapter2 {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInviteWrapper {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already consumed fields, so without the rewind the fragment reader would start
    // where the loop stopped.
    reader.rewind()
    val inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)

    return OnInviteWrapper(
      typename = typename!!,
      inviteFragment = inviteFragment
    )
  }

  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInviteWrapper) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
  }
}
