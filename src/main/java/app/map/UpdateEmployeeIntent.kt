/*
 * Map action carrying the employee to update.
 */
package app.map

import com.mireno.data.legacy.models.Employee

data class UpdateEmployeeIntent(
    val employee: Employee,
) : MapAction()
