/*
 * Reads and writes AnnouncementLocationWarnings, whose two fields are both optional objects, one
 * parsed by CountAdapter and one by CountDataAdapter. fromJson uses no !!, so an empty object, or
 * one with only one of the names, still yields a result with the missing parts null. toJson writes
 * both names every time, with null for any absent part.
 */
package app.graphql.adapter

import app.graphql.AnnouncementLocationWarnings
import app.graphql.EmployeesWithoutPhoneNumbers
import app.graphql.VisitorFlowsWithoutPhoneNumberRequired
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MissingPhoneNumbersAdapter : Adapter<AnnouncementLocationWarnings> {
  val RESPONSE_NAMES = listOf("employeesWithoutPhoneNumbers", "visitorFlowsWithoutPhoneNumberRequired")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementLocationWarnings {
    var employeesWithoutPhoneNumbers: EmployeesWithoutPhoneNumbers? = null
    var visitorFlowsWithoutPhoneNumberRequired: VisitorFlowsWithoutPhoneNumberRequired? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() maps a JSON null to a null field, and obj(false) streams the nested object
        // without buffering it.
        0 -> employeesWithoutPhoneNumbers = CountAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> visitorFlowsWithoutPhoneNumberRequired = CountDataAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, {"employeesWithoutPhoneNumbers": null} gives a null first field, and since the
    // second name never appeared, the second field is null too.
    return AnnouncementLocationWarnings(employeesWithoutPhoneNumbers, visitorFlowsWithoutPhoneNumberRequired)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementLocationWarnings) {
    writer.name("employeesWithoutPhoneNumbers")
    CountAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.employeesWithoutPhoneNumbers)
    writer.name("visitorFlowsWithoutPhoneNumberRequired")
    // Writing null for an absent part keeps the key present, so reading the output back gives the
    // same nulls.
    CountDataAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.visitorFlowsWithoutPhoneNumberRequired)
  }
}
