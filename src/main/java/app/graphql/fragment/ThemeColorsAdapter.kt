/*
 * Reads and writes a Palette made of two nested colour objects, accent and accentText. Each nested
 * object is wrapped with obj(), so its own adapter sees just its fields. toJson writes the two
 * pairs without opening the enclosing object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ThemeColorsAdapter : Adapter<Palette> {
  val FIELD_NAMES = listOf("accent", "accentText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Palette {
    var accent: Accent? = null
    var accentText: AccentText? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          // accent and accentText use different adapters, HexValueAdapter and HexValueAdapter2,
          // because they build different types: Accent and AccentText.
          accent = HexValueAdapter.obj().fromJson(reader, customScalarAdapters)
        }

        1 -> {
          accentText = HexValueAdapter2.obj().fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // Both colours are required. A missing one throws NullPointerException.
    return Palette(
            accent = accent!!,
            accentText = accentText!!
    )
  }

  /**
   * Writes accent before accentText, with the same obj() wrapping used when reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Palette) {
    writer.name("accent")
    HexValueAdapter.obj().toJson(writer, customScalarAdapters, value.accent)
    writer.name("accentText")
    HexValueAdapter2.obj().toJson(writer, customScalarAdapters, value.accentText)
  }
}
