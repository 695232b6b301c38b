package app.graphql.adapter

import app.graphql.DeskSession
import app.graphql.SignInInviteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SignInInviteAdapter : Adapter<SignInInviteData> {
  val RESPONSE_NAMES: List<String> = listOf("signInInvite")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInInviteData {
    // The JSON key "signInInvite" is stored as invites.
    var invites: List<DeskSession>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // DeskSessionAdapter parses each element. An empty array yields an empty list.
        0 -> invites = list(adapter(DeskSessionAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the signInInvite key is absent, !! throws here.
    return SignInInviteData(
      invites = invites!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInInviteData) {
    writer.name("signInInvite")
    list(adapter(DeskSessionAdapter)).toJson(writer, customScalarAdapters, value.invites)
  }
}
