/*
 * Maps an object with one registrationDates array to EmployeeRegistrationData2 and back, reading
 * and writing each element with ScreeningSlotAdapter through a list adapter.
 */
package app.graphql.adapter

import app.graphql.EmployeeRegistrationData2
import app.graphql.RegistrationDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RegistrationDatesAdapter3 : Adapter<EmployeeRegistrationData2> {
  val FIELD_NAMES = listOf("registrationDates")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeRegistrationData2 {
    var registrationDates: List<RegistrationDate>? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // The list chain has no nullable(), so the array and its elements are read as required
        // values; an empty array yields an empty list.
        0 -> registrationDates = ScreeningSlotAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The list is copied into an ArrayList for the constructor; a missing registrationDates key
    // makes the !! throw.
    return EmployeeRegistrationData2(
      ArrayList(registrationDates!!),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmployeeRegistrationData2,
  ) {
    writer.name("registrationDates")
    ScreeningSlotAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.registrationDates as List<RegistrationDate>)
  }
}
