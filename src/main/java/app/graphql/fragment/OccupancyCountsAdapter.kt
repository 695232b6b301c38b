/*
 * Reads and writes an AttemptedCount with required integers employeesCount and visitorsCount. It
 * uses the same logic and field names as CapacityCountsAdapter but produces a different type.
 * toJson writes bare pairs inside an object the caller opens.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OccupancyCountsAdapter : Adapter<AttemptedCount> {
  val FIELD_NAMES = listOf("employeesCount", "visitorsCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttemptedCount {
    var employeesCount: Int? = null
    var visitorsCount: Int? = null

    // A repeated key overwrites the earlier value. Any result other than 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          employeesCount = IntAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          visitorsCount = IntAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // Positional order is employeesCount first, visitorsCount second. Either key missing throws
    // NullPointerException.
    return AttemptedCount(
            employeesCount!!,
            visitorsCount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AttemptedCount) {
    writer.name("employeesCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.employeesCount)
    writer.name("visitorsCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.visitorsCount)
  }
}
