/*
 * Maps an object with a single Boolean enabled field to TouchlessSignIn and back through
 * BooleanAdapter.
 */
package app.graphql.adapter

import app.graphql.TouchlessSignIn
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledToggleAdapter4 : Adapter<TouchlessSignIn> {
  val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          TouchlessSignIn {
    var enabled: Boolean? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // Each enabled key found replaces the stored value, so when a key appears twice the last
        // one wins.
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing enabled key makes the !! throw a NullPointerException; there is no false default.
    return TouchlessSignIn(
      enabled!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TouchlessSignIn,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
