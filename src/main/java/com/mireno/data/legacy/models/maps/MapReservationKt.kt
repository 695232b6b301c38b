/*
 * Turns one live-map resource into at most one MapReservation. It pulls an employee id from
 * reservedFor, finds that employee in the supplied list and places the reservation on the given
 * floor. When any step fails, it returns an empty list.
 */
package com.mireno.data.legacy.models.maps

import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.services.apis.responses.LiveMapResponse

/**
 * Convert LiveMapResponse.Resource to MapReservation, returning an empty list if full data can't be parsed
 */
fun LiveMapResponse.Resource.toMapReservation(employeeData: List<Employee>,
                                              floor: Floor): List<MapReservation> {
    // Extract out employee identifier from the reservedFor URI
    val startUri = "employee"
    // For example, "x:employee:42" splits into x, employee, 42; the second-to-last part matches,
    // so 42 is taken. A missing reservedFor or a different prefix returns an empty list.
    val employeeIdentifier = reservedFor?.toString()?.split(":")?.takeIf { split ->
        split.size >= 2 && split[split.size - 2] == startUri
    }?.lastOrNull() ?: return listOf()

    // A non-numeric identifier or an id not in employeeData leaves employee null.
    val employee = employeeIdentifier.toIntOrNull()?.let { employeeIdentifier ->
        employeeData.firstOrNull { employee -> employee.id == employeeIdentifier }
    }

    // Times, check-in data and the partial-day flag are left at their null defaults.
    if (employee == null || this.reservationId == null) return listOf()
    return listOf(
        MapReservation(
            id = this.reservationId!!,
            userId = employee.id.toString(),
            userEmail = employee.email,
            employee = employee,
            locationId = floor.id
        )
    )
}
