package app.graphql.adapter

import app.graphql.AnnouncementLocationWarnings
import app.graphql.EmployeesWithoutPhoneNumbers
import app.graphql.VisitorFlowsWithoutPhoneNumberRequired
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object MissingPhoneNumbersAdapter : Adapter<AnnouncementLocationWarnings> {
  val RESPONSE_NAMES = listOf("employeesWithoutPhoneNumbers", "visitorFlowsWithoutPhoneNumberRequired")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementLocationWarnings {
    var employeesWithoutPhoneNumbers: EmployeesWithoutPhoneNumbers? = null
    var visitorFlowsWithoutPhoneNumberRequired: VisitorFlowsWithoutPhoneNumberRequired? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // CountAdapter and CountDataAdapter are not interchangeable; each field keeps its own
        // adapter in both fromJson and toJson.
        0 -> employeesWithoutPhoneNumbers = Adapters.nullable(Adapters.obj(CountAdapter, false)).fromJson(reader, customScalarAdapters)
        1 -> visitorFlowsWithoutPhoneNumberRequired = Adapters.nullable(Adapters.obj(CountDataAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No !! here: both warnings are optional, so a missing or null field gives null and the object
    // is still built.
    return AnnouncementLocationWarnings(employeesWithoutPhoneNumbers, visitorFlowsWithoutPhoneNumberRequired)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementLocationWarnings) {
    // Both names are always written, even when the value is null; the nullable wrapper handles the
    // value itself.
    writer.name("employeesWithoutPhoneNumbers")
    Adapters.nullable(Adapters.obj(CountAdapter, false)).toJson(writer, customScalarAdapters, value.employeesWithoutPhoneNumbers)
    writer.name("visitorFlowsWithoutPhoneNumberRequired")
    Adapters.nullable(Adapters.obj(CountDataAdapter, false)).toJson(writer, customScalarAdapters, value.visitorFlowsWithoutPhoneNumberRequired)
  }
}
