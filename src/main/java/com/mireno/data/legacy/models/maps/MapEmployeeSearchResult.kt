/*
 * Search result that wraps a map employee, with its type defaulting to EMPLOYEE.
 */
package com.mireno.data.legacy.models.maps

import kotlinx.parcelize.Parcelize

@Parcelize
data class MapEmployeeSearchResult(
    override val type: MapSearchResult.Type = MapSearchResult.Type.EMPLOYEE,
    val employee: MapEmployee
) : MapSearchResult
