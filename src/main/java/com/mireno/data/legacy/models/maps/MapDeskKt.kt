/*
 * Converts a live map API resource into a MapDesk. Floor fields come from the given Floor, and the
 * neighborhood name and amenities are resolved by id from the supplied lookup data.
 */
@file:JvmName("MapDeskKt")

package com.mireno.data.legacy.models.maps

import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.services.apis.responses.LiveMapResponse
import app.models.parcelable.Amenity

/**
 * Sets accessible only when availabilityStatus is AVAILABLE, and sets assignable only when
 * assignedTo is null. The neighborhood name is null when neighborhoodId is null or missing from
 * neighborhoodMap.
 */
fun LiveMapResponse.Resource.toMapDesk(
    floor: Floor,
    assignedEmployee: Employee?,
    reservations: List<MapReservation>,
    neighborhoodMap: Map<String, String>,
    amenityList: List<LiveMapResponse.Amenity>,
) = MapDesk(
    id,
    name,
    availabilityStatus == LiveMapResponse.Resource.AvailabilityStatus.AVAILABLE,
    assignedTo == null,
    neighborhoodId,
    neighborhoodId?.let(neighborhoodMap::get),
    floor.id,
    floor.name,
    floor.building,
    floor.floorPlanUrl,
    floor.floorNumber,
    amenityList.associateBy(LiveMapResponse.Amenity::id).let { amenityMap ->
        amenities.mapNotNull { amenityId ->
            amenityMap[amenityId]?.let {
                // Amenity ids with no match in amenityList are dropped, so ids [a, b] with only a
                // listed give one Amenity.
                Amenity(it.id, it.name)
            }
        }
    },
    reservations,
    assignedEmployee,
)
