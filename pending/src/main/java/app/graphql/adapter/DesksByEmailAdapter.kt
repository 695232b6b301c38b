package app.graphql.adapter

import app.graphql.DesksByEmailData
import app.graphql.DeskByEmail
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object DesksByEmailAdapter : Adapter<DesksByEmailData> {
  /**
   * The JSON name is getDesksByEmail while the Kotlin property is desksByEmail; toJson writes the
   * JSON name back.
   */
  val RESPONSE_NAMES = listOf("getDesksByEmail")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DesksByEmailData {
    var desksByEmail: List<DeskByEmail>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> desksByEmail = Adapters.list(Adapters.obj(FloorAdapter2, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing list throws NullPointerException at !!.
    return DesksByEmailData(desksByEmail!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DesksByEmailData) {
    writer.name("getDesksByEmail")
    Adapters.list(Adapters.obj(FloorAdapter2, false)).toJson(writer, customScalarAdapters, value.desksByEmail)
  }
}
