/*
 * Parses a JSON reservation object into a MapReservationFragment by matching each field name
 * against RESPONSE_NAMES and reading its value with a string, boolean, int or date adapter. Fields
 * may arrive in any order and each one lands in a nullable local. Only id, locationId and userId
 * are required when the object is built. Parsing is one-way, because no toJson is given here.
 */
package app.graphql.fragment

import app.date.DateAdapter
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

/**
 * Used only through its companion, since the abstract class itself declares no members.
 */
abstract class MapReservationFragmentParser : Adapter<MapReservationFragment> {
  companion object {
    /**
     * Each name's position in this list is the index that the when branches in fromJson switch on,
     * so reordering the list breaks the mapping.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isPartialDay", "endTime", "entryId", "inviteId", "locationId", "startTime", "userEmail", "userId", "checkInTime", "checkOutTime")

    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MapReservationFragment {
      // Every local starts null, so a field absent from the response stays null.
      var id: String? = null
      var isPartialDay: Boolean? = null
      var endTime: Int? = null
      var entryId: String? = null
      var inviteId: String? = null
      var locationId: String? = null
      var startTime: Int? = null
      var userEmail: String? = null
      var userId: String? = null
      var checkInTime: Date? = null
      var checkOutTime: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isPartialDay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> endTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> entryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> inviteId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> startTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> userEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          // checkInTime and checkOutTime use the fixed DateAdapter rather than an adapter looked up in
          // customScalarAdapters.
          9 -> checkInTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> checkOutTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, locationId and userId use !!, so a response missing any of them throws
      // NullPointerException, while the other eight pass through as null.
      return MapReservationFragment(
        id = id!!,
        isPartialDay = isPartialDay,
        endTime = endTime,
        entryId = entryId,
        inviteId = inviteId,
        locationId = locationId!!,
        startTime = startTime,
        userEmail = userEmail,
        userId = userId!!,
        checkInTime = checkInTime,
        checkOutTime = checkOutTime
      )
    }
  }
}
