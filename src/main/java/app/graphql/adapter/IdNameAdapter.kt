/*
 * Converts a template summary, imported here as TemplateSummary, to and from a JSON object with
 * required id and name strings.
 */
package app.graphql.adapter

import app.graphql.Template as TemplateSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdNameAdapter : Adapter<TemplateSummary> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TemplateSummary {
    var templateId: String? = null
    var templateName: String? = null

    while (true) {
      // 0 is id and 1 is name by their position in FIELD_NAMES; any other index ends the loop. For
      // example, an object with only id reaches the return with templateName null, and !! throws.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> templateId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> templateName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return TemplateSummary(id = templateId!!, name = templateName!!)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TemplateSummary,
  ) {
    // Keys are written in the same order as FIELD_NAMES.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  val FIELD_NAMES: List<String> = listOf("id", "name")
}
