package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.TouchlessSignIn

/**
 * Reads only "enabled" for TouchlessSignIn; any other result from selectName ends the loop.
 */
object EnabledToggleAdapter4 : Adapter<TouchlessSignIn> {
  val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          TouchlessSignIn {
    var enabled: Boolean? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No default applies: without an "enabled" field, !! throws.
    return TouchlessSignIn(
      enabled = enabled!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TouchlessSignIn,
  ) {
    writer.name("enabled")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
