/*
 * Holds one desk and its floor details as a Parcelable value, built from several GraphQL desk
 * fragments. The map-feature constructor is the only path that keeps accessibility and
 * reservations. The DeskFragment2 path sets accessibility to null and reservations to an empty
 * list, and the Desk3 and Desk2 constructors both unwrap their nested deskFragment into that path.
 * toFloor copies the floor fields back out into a Floor.
 */
package com.mireno.data.legacy.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.fragment.DeskFragment2
import app.graphql.fragment.Desk3
import app.graphql.fragment.MapFeatureDeskFragment
import app.graphql.fragment.Desk2
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Desk(
    val deskId: String,
    val deskName: String,
    val accessible: Boolean?,
    val neighborhoodName: String?,
    val floorId: String,
    val floorName: String,
    val buildingName: String?,
    val floorPlanUrl: String?,
    val floorNumber: Int,
    val reservations: List<Reservation>,
    val assignedEmployee: Employee?
) : Parcelable {

    /**
     * Reservations are sorted ascending by startDate, so callers get them in time order whatever
     * order they were passed in. assignedEmployee is null when either the employee or its fragment
     * is absent.
     */
    constructor(desk: MapFeatureDeskFragment, reservations: List<Reservation>) : this(
        deskId = desk.id,
        deskName = desk.name,
        accessible = desk.accessible,
        neighborhoodName = desk.neighborhood,
        floorId = desk.floor.id,
        floorName = desk.floor.name,
        buildingName = desk.floor.building,
        floorPlanUrl = desk.floor.floorPlanUrl,
        floorNumber = desk.floor.floorNumber,
        reservations = reservations.sortedBy(Reservation::startDate),
        assignedEmployee = desk.assignedEmployee?.employeeFragment?.let(::Employee)
    )

    constructor(desk: DeskFragment2) : this(
        deskId = desk.id,
        deskName = desk.name,
        accessible = null,
        neighborhoodName = desk.neighborhood,
        floorId = desk.floor.id,
        floorName = desk.floor.name,
        buildingName = desk.floor.building,
        floorPlanUrl = desk.floor.floorPlanUrl,
        floorNumber = desk.floor.floorNumber,
        reservations = listOf(),
        assignedEmployee = desk.assignedEmployee?.employeeFragment?.let(::Employee)
    )

    /**
     * Both wrapper types go through the DeskFragment2 constructor, so desks built from them also
     * have no reservations and null accessibility.
     */
    constructor(desk: Desk3) :
            this(
                desk.deskFragment
            )

    constructor(desk: Desk2) :
            this(
                desk.deskFragment
            )

    /**
     * The Floor always has an empty desk list, so any caller that needs the floor's desks must
     * supply them separately.
     */
    fun toFloor() = Floor(
        id = floorId, name = floorName, building = buildingName,
        floorPlanUrl = floorPlanUrl, desks = emptyList(), floorNumber = floorNumber
    )
}
