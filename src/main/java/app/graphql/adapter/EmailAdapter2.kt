/*
 * Reads and writes a visitor object whose only field is an optional "email" string, as Visitor4.
 */
package app.graphql.adapter

import app.graphql.Visitor4
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailAdapter2 : Adapter<Visitor4> {
  private val responseNames = listOf("email")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Visitor4 {
    var email: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // NullableStringAdapter turns JSON null into Kotlin null, and a missing key also leaves
        // email null, so this adapter never fails for lack of the field.
        0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Visitor4(
      email = email
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Visitor4,
  ) {
    writer.name("email")
    // A null email is written as JSON null, which keeps the key in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
