/*
 * Reads and writes an employee record with a required integer "id" and an optional
 * "defaultLocation" object as Employee3. The location goes through IdNameAdapter5 inside an
 * unbuffered, nullable object adapter.
 */
package app.graphql.adapter

import app.graphql.DefaultLocation2
import app.graphql.Employee3
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdDefaultLocationAdapter : Adapter<Employee3> {
  private val responseNames = listOf("id", "defaultLocation")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Employee3 {
    var id: Int? = null
    var defaultLocation: DefaultLocation2? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null or missing "defaultLocation" leaves the local null, which Employee3 accepts.
        1 -> defaultLocation = IdNameAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Employee3(
      id = id!!,
      defaultLocation = defaultLocation
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Employee3,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("defaultLocation")
    // A null location is written as JSON null, so both keys always appear.
    IdNameAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.defaultLocation)
  }
}
