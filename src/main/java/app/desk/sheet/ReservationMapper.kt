/*
 * Maps one value by a fixed index: 0 and 1 read an Amenity's name or position, 2 wraps a
 * Reservation6 fragment in a Reservation, and any other index builds a MapReservation.
 */
package app.desk.sheet

import app.graphql.Reservation6
import app.models.parcelable.Amenity
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.maps.MapReservation

class ReservationMapper(val index: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (index) {
      0 -> {
        value as Amenity
        value.name
      }
      1 -> {
        value as Amenity
        value.position
      }
      2 -> {
        value as Reservation6
        Reservation(value.reservationFragment)
      }
      else -> {
        value as Reservation6
        MapReservation(value.reservationFragment)
      }
    }
  }

  /**
   * Shared instances, one per index; passing the wrong input type fails with ClassCastException.
   */
  companion object {
    val PRIMARY_MAPPER = ReservationMapper(0)
    val SECONDARY_MAPPER = ReservationMapper(1)
    val RESERVATION_MAPPER = ReservationMapper(2)
    val MAP_RESERVATION_MAPPER = ReservationMapper(3)
  }
}
