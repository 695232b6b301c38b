package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.Invite3
import app.graphql.Me2
import app.json.JsonReader
import app.json.JsonWriter

public object InvitesAdapter: Adapter<Me2> {
  public val RESPONSE_NAMES: List<String> = listOf("invites")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Me2 {
    var invites: List<Invite3>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each element goes through InviteAdapter with the true flag, and toJson uses the same
        // flag. An empty array gives an empty list; a missing key throws.
        0 -> invites = Adapters.list(Adapters.typed(InviteAdapter,
            true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Me2(
      invites = invites!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Me2
  ) {
    writer.name("invites")
    Adapters.list(Adapters.typed(InviteAdapter,
        true)).toJson(writer, customScalarAdapters, value.invites)
  }
}
