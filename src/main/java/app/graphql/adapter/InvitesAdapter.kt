/*
 * Converts the Me2 object, whose only field is an invites array. Each element of the array is
 * handled by InviteAdapter.
 */
package app.graphql.adapter

import app.graphql.Invite3
import app.graphql.Me2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object InvitesAdapter: Adapter<Me2> {
  public val RESPONSE_NAMES: List<String> = listOf("invites")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Me2 {
    var invites: List<Invite3>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each invite object so that InviteAdapter can rewind it before its
        // fragment read. With an unbuffered wrapper that rewind would not be possible.
        0 -> invites = InviteAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // invites is required and is copied into a new ArrayList. An empty array gives an empty list.
    return Me2(
      ArrayList(invites!!)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Me2
  ) {
    writer.name("invites")
    InviteAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.invites as List<Invite3>))
  }
}
