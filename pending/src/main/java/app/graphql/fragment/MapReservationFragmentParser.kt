package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import java.util.Date

abstract class MapReservationFragmentParser : a_2<MapReservationFragment> {
  companion object {
    /**
     * There are eleven names, and the when branches 0 to 10 depend on this exact order.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isPartialDay", "endTime", "entryId", "inviteId", "locationId", "startTime", "userEmail", "userId", "checkInTime", "checkOutTime")

    fun fromJson(reader: d, customScalarAdapters: A_2):
        MapReservationFragment {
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
        when (reader.U(RESPONSE_NAMES)) {
          0 -> id = c_2.a.a(reader, customScalarAdapters)
          1 -> isPartialDay = c_2.l.a(reader, customScalarAdapters)
          2 -> endTime = c_2.k.a(reader, customScalarAdapters)
          3 -> entryId = c_2.i.a(reader, customScalarAdapters)
          4 -> inviteId = c_2.i.a(reader, customScalarAdapters)
          5 -> locationId = c_2.a.a(reader, customScalarAdapters)
          6 -> startTime = c_2.k.a(reader, customScalarAdapters)
          7 -> userEmail = c_2.i.a(reader, customScalarAdapters)
          8 -> userId = c_2.a.a(reader, customScalarAdapters)
          // checkInTime and checkOutTime use the fixed C.a_2.a rather than an adapter looked up in
          // customScalarAdapters.
          9 -> checkInTime = c_2.b(C.a_2.a).a(reader, customScalarAdapters)
          10 -> checkOutTime = c_2.b(C.a_2.a).a(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id, locationId and userId use !!, so a missing one throws NullPointerException; all
      // other fields pass through as null.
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
