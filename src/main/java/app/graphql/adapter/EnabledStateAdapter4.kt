/*
 * Reads and writes EmployeeCallAnsweringFromMobile as an object holding one required Boolean,
 * "enabled". fromJson loops over names until selectName returns something other than 0, then
 * requires that the flag was seen.
 */
package app.graphql.adapter

import app.graphql.EmployeeCallAnsweringFromMobile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledStateAdapter4 : Adapter<EmployeeCallAnsweringFromMobile> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeCallAnsweringFromMobile {
    var enabled: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException when the object had no enabled field, so a missing flag is never
    // read as false.
    return EmployeeCallAnsweringFromMobile(enabled!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeCallAnsweringFromMobile) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
