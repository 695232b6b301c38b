/*
 * Converts SignInInviteData, which holds the signInInvite array, to and from JSON. Each array
 * element goes through DeskSessionAdapter wrapped by obj() and list().
 */
package app.graphql.adapter

import app.graphql.SignInInvite
import app.graphql.SignInInviteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object SignInInviteAdapter : Adapter<SignInInviteData> {
  val RESPONSE_NAMES: List<String> = listOf("signInInvite")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInInviteData {
    var invites: List<SignInInvite>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> invites = DeskSessionAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The parsed list is copied into a new ArrayList before it reaches the constructor; before
    // that, a missing signInInvite field throws at the !!.
    return SignInInviteData(
      ArrayList(invites!!)
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInInviteData) {
    writer.name("signInInvite")
    // The stored value is cast to List<SignInInvite> to match the element type of the list
    // adapter.
    DeskSessionAdapter.obj().list().toJson(writer, customScalarAdapters, value.signInInvite as List<SignInInvite>)
  }
}
