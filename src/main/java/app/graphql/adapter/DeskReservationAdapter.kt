/*
 * Translates a ScheduledDatesForEmployee to and from JSON with three required fields: a
 * custom-scalar date, a location object and an array of desk reservations. fromJson collects the
 * three names in whatever order they arrive and builds the result once the loop stops. toJson
 * writes them in the fixed order date, location, deskReservations. The date conversion is not
 * fixed here but comes from the CustomScalarAdapters supplied by the caller.
 */
package app.graphql.adapter

import app.graphql.DeskReservation
import app.graphql.Location2
import app.graphql.ScheduledDatesForEmployee
import app.schema.BuiltinTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DeskReservationAdapter : Adapter<ScheduledDatesForEmployee> {
  val RESPONSE_NAMES = listOf("date", "location", "deskReservations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduledDatesForEmployee {
    var date: Date? = null
    var location: Location2? = null
    var deskReservations: List<DeskReservation>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The Date adapter is looked up by BuiltinTypes.date on each read, so whatever adapter the
        // client registered for that type decides the accepted format.
        0 -> date = customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).fromJson(reader, customScalarAdapters)
        // Location is read unbuffered with obj(false), while each reservation below is buffered
        // with obj(true).
        1 -> location = IdNameAdapter6.obj(false).fromJson(reader, customScalarAdapters)
        2 -> deskReservations = TypenameWithFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the three fields is missing, its !! throws NullPointerException. The reservations
    // list is copied into a new ArrayList.
    return ScheduledDatesForEmployee(date!!, location!!, ArrayList(deskReservations!!))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduledDatesForEmployee) {
    writer.name("date")
    // This uses the same lookup as fromJson, so reading and writing go through one registered date
    // adapter.
    customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).toJson(writer, customScalarAdapters, value.date)
    writer.name("location")
    IdNameAdapter6.obj(false).toJson(writer, customScalarAdapters, value.location)
    writer.name("deskReservations")
    TypenameWithFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.deskReservations as List<DeskReservation>))
  }
}
