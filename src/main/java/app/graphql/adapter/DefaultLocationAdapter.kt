/*
 * Maps the result of setting an employee's default location, an object with one optional
 * defaultLocation field. Both directions hand the nested location to LocationIdNameAdapter. It is
 * wrapped by obj(), which handles the object's braces, and by nullable(), which allows JSON null.
 */
package app.graphql.adapter

import app.graphql.DefaultLocation
import app.graphql.SetDefaultLocationForEmployee
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object DefaultLocationAdapter : Adapter<SetDefaultLocationForEmployee> {
  val RESPONSE_NAMES: List<String> = listOf("defaultLocation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetDefaultLocationForEmployee {
    var defaultLocation: DefaultLocation? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here gives a null defaultLocation without calling LocationIdNameAdapter at
        // all.
        0 -> defaultLocation = LocationIdNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appears, defaultLocation stays null and no error is raised.
    return SetDefaultLocationForEmployee(
      defaultLocation = defaultLocation
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetDefaultLocationForEmployee) {
    writer.name("defaultLocation")
    LocationIdNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.defaultLocation)
  }
}
