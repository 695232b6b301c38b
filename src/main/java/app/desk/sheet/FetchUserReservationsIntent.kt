/*
 * A DeskIntent value that pairs a MapDesk with an Interval; equality compares both fields.
 */
package app.desk.sheet

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.MapDesk

data class FetchUserReservationsIntent(
  val desk : MapDesk,
  val interval : Interval,
) : DeskIntent()
