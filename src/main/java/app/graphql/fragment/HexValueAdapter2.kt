/*
 * Reads and writes an AccentText made of a single required hexValue string. The string is passed
 * through unchanged in both directions, and the caller supplies the enclosing object, as
 * ThemeColorsAdapter does with obj().
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HexValueAdapter2 : Adapter<AccentText> {
  val FIELD_NAMES = listOf("hexValue")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccentText {
    var hexValue: String? = null

    // Only hexValue is kept. The loop ends on any other selectName result.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          hexValue = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // A missing hexValue throws NullPointerException.
    return AccentText(
            hexValue = hexValue!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccentText) {
    writer.name("hexValue")
    StringAdapter.toJson(writer, customScalarAdapters, value.hexValue)
  }
}
