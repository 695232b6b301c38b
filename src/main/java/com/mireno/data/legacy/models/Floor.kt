package com.mireno.data.legacy.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.fragment.Floor3
import app.graphql.fragment.Floor4
import app.graphql.fragment.MapFloorFragment
import app.graphql.fragment.ScreenFragmentBase

@Keep
data class Floor constructor(
    val id: String,
    val name: String,
    val building: String?,
    val floorPlanUrl: String?,
    val desks: List<Desk> = emptyList(),
    val floorNumber: Int
) : Parcelable {

    /**
     * The map and screen fragments leave building null and desks empty.
     */
    constructor(floor: MapFloorFragment) : this(
        id = floor.id,
        name = floor.name,
        building = null,
        floorPlanUrl = floor.rasterImage,
        floorNumber = floor.ordinality
    )

    constructor(floor: ScreenFragmentBase) : this(
        id = floor.id,
        name = floor.name,
        building = null,
        floorPlanUrl = floor.floorPlan,
        floorNumber = floor.floorNumber
    )

    constructor(floor: Floor3) : this(
        id = floor.id,
        name = floor.name,
        building = floor.building,
        floorPlanUrl = floor.floorPlanUrl,
        floorNumber = floor.floorNumber
    )

    constructor(floor: Floor4) : this(
        id = floor.id,
        name = floor.name,
        building = floor.building,
        floorPlanUrl = floor.floorPlanUrl,
        floorNumber = floor.floorNumber
    )

    /**
     * A floor built from one desk lists only that desk; every other constructor leaves desks
     * empty.
     */
    constructor(desk: Desk) : this(
        id = desk.floorId,
        name = desk.floorName,
        building = desk.buildingName,
        floorPlanUrl = desk.floorPlanUrl,
        desks = listOf(desk),
        floorNumber = desk.floorNumber
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(building)
        writeString(floorPlanUrl)
        // The desk count precedes the desks themselves.
        writeInt(desks.size)
        // Each desk is written inline, so Desk's creator must consume exactly what Desk writes, or
        // floorNumber is read from the wrong position.
        desks.forEach { it.writeToParcel(this, flags) }
        writeInt(floorNumber)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Floor> = object : Parcelable.Creator<Floor> {
            // Reads must follow the exact order of writeToParcel; id and name are asserted
            // non-null, matching their declarations.
            override fun createFromParcel(parcel: Parcel): Floor = Floor(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                building = parcel.readString(),
                floorPlanUrl = parcel.readString(),
                desks = List(parcel.readInt()) { parcelableCreator<Desk>().createFromParcel(parcel) },
                floorNumber = parcel.readInt()
            )

            override fun newArray(size: Int): Array<Floor?> = arrayOfNulls(size)
        }
    }
}
