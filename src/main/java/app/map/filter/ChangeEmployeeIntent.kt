/*
 * Intent carrying the employee to apply to the map filter, possibly null.
 */
package app.map.filter

import com.mireno.data.legacy.models.Employee

data class ChangeEmployeeIntent(val employee: Employee?): MapFilterIntent()
