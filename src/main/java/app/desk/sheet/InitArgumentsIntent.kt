/*
 * A DeskIntent that holds the same five values as DeskSheetDialogArgs, with interval listed before
 * deskId.
 */
package app.desk.sheet

import com.mireno.data.core.models.Interval

data class InitArgumentsIntent(
  val interval: Interval,
  val deskId : String,
  val editReservationId : String?,
  val isDeepLink : Boolean,
  val showEmployeeSchedule : Boolean
) : DeskIntent()
