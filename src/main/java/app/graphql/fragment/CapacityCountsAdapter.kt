/*
 * Reads and writes a SentCount with two required integers, employeesCount and visitorsCount.
 * fromJson collects the two names in whatever order they arrive and then builds the object. toJson
 * writes both as bare name/value pairs, so the caller must open and close the surrounding object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CapacityCountsAdapter : Adapter<SentCount> {
  val FIELD_NAMES = listOf("employeesCount", "visitorsCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SentCount {
    var employeesCount: Int? = null
    var visitorsCount: Int? = null

    // Each matched name overwrites its variable, so a repeated key keeps its last value. The loop
    // stops on any result other than 0 or 1.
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

    // The arguments are positional: first employeesCount, then visitorsCount. Either key missing
    // makes !! throw NullPointerException.
    return SentCount(
            employeesCount!!,
            visitorsCount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SentCount) {
    writer.name("employeesCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.employeesCount)
    writer.name("visitorsCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.visitorsCount)
  }
}
