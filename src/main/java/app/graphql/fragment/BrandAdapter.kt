/*
 * Converts a brand JSON object into a Location3 and back, with id and name required and logoUrl
 * allowed to be null. fromJson matches each key to its position in brandFieldNames and builds the
 * result once the loop ends. toJson writes the same three keys in the same order.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [Location3] (id, name and logo) as JSON.
 */
public object BrandAdapter : Adapter<Location3> {
  /**
   * A name's position here is the branch number fromJson's when takes, so the list and the
   * branches must change together.
   */
  public val brandFieldNames: List<String>

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Location3 {
    // Every field starts null, and id and name are forced with !! at the end, so a reply missing
    // either one throws NullPointerException.
    var brandValue_id: String? = null
    var brandValue_name: String? = null
    var brandValue_logoUrl: String? = null
    while (true) {
      when (reader.selectName(brandFieldNames)) {
        0 -> brandValue_id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> brandValue_name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> brandValue_logoUrl =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Location3(
      id = brandValue_id!!,
      name = brandValue_name!!,
      logoUrl = brandValue_logoUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Location3
  ) {
    // Neither beginObject nor endObject is called here, so the caller must open and close the
    // surrounding object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("logoUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
  }

  init {
    brandFieldNames = listOf("id", "name", "logoUrl")
  }
}
