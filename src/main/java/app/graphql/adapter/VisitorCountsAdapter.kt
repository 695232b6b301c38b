/*
 * Converts VisitorAudienceCount to and from an object with three required integer counts. fromJson
 * fills one local per key and builds the value in constructor order once the loop ends. toJson
 * writes the keys back in the order listed in RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.VisitorAudienceCount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VisitorCountsAdapter : Adapter<VisitorAudienceCount> {
  /**
   * Each name's position drives the when below: allVisitorsCheckedIn is 0, allVisitorsSignedOut is
   * 1 and allVisitorsWithReservation is 2.
   */
  val RESPONSE_NAMES = listOf("allVisitorsCheckedIn", "allVisitorsSignedOut", "allVisitorsWithReservation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorAudienceCount {
    var checkedIn: Int? = null
    var absent: Int? = null
    var departed: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> checkedIn = IntAdapter.fromJson(reader, customScalarAdapters)
        // Index 1, allVisitorsSignedOut, fills the local named absent, and index 2,
        // allVisitorsWithReservation, fills departed.
        1 -> absent = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> departed = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three counts are required. For example, an object with only allVisitorsCheckedIn and
    // allVisitorsSignedOut leaves departed null, so the third !! throws NullPointerException.
    return VisitorAudienceCount(checkedIn!!, absent!!, departed!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorAudienceCount) {
    writer.name("allVisitorsCheckedIn")
    IntAdapter.toJson(writer, customScalarAdapters, value.allVisitorsCheckedIn)
    writer.name("allVisitorsSignedOut")
    IntAdapter.toJson(writer, customScalarAdapters, value.allVisitorsSignedOut)
    writer.name("allVisitorsWithReservation")
    IntAdapter.toJson(writer, customScalarAdapters, value.allVisitorsWithReservation)
  }
}
