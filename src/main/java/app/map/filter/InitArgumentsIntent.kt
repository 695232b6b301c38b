/*
 * Intent carrying the interval, employee, desk, floor and reservation that the map filter starts
 * from.
 */
package app.map.filter

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor

data class InitArgumentsIntent(val interval: Interval, val employee: Employee?, val deskId: String?, val floor: Floor?, val activeReservationId: String?): MapFilterIntent()
