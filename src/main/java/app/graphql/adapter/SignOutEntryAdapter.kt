/*
 * Converts between SignOutData and an object with one required "signOutEntry" field. The nested
 * object goes through SignOutTypedAdapter wrapped in obj(true). That wrapper buffers the object,
 * so SignOutTypedAdapter can rewind and re-read it for the fragment fields.
 */
package app.graphql.adapter

import app.graphql.SignOutData
import app.graphql.SignOutEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SignOutEntryAdapter : Adapter<SignOutData> {
  val RESPONSE_NAMES = listOf("signOutEntry")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SignOutData {
    var signOutEntry: SignOutEntry? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> signOutEntry = SignOutTypedAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key was missing, signOutEntry!! throws.
    return SignOutData(
        signOutEntry = signOutEntry!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignOutData,
  ) {
    writer.name("signOutEntry")
    SignOutTypedAdapter.obj(true).toJson(writer, customScalarAdapters, value.signOutEntry)
  }
}
