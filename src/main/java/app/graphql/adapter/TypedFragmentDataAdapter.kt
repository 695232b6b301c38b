/*
 * Does the same two-pass read as TypedFragmentAdapter2 but produces OnInvite. The loop picks out
 * __typename, the reader is rewound, and InviteFragmentAdapter reads the fragment from the same
 * object. toJson writes __typename first, then has InviteFragmentAdapter add the fragment's fields
 * to the same object.
 */
package app.graphql.adapter

import app.graphql.OnInvite
import app.graphql.fragment.InviteFragmentAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedFragmentDataAdapter {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInvite {
    var typeName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)

    // A missing __typename throws at the !!, but only after the fragment has already been parsed.
    return OnInvite(
      __typename = typeName!!,
      inviteFragment = inviteFragment
    )
  }

  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInvite) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
  }
}
