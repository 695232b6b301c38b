/*
 * Represents one desk on a floor map, with its floor details, amenities, reservations sorted by
 * start time and optional assigned employee. It is built from a GraphQL desk fragment plus
 * reservations, or from a scheduling query desk with no reservations, and `toFloor` turns the
 * copied floor fields back into a `Floor`. Parcel support is written by hand, so `writeToParcel`
 * and `CREATOR.createFromParcel` must handle the same fields in the same order, with the same
 * presence flags and list sizes.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import app.graphql.fragment.MapFeatureDeskFragment
import app.graphql.Desk3
import app.models.parcelable.Amenity

@Keep
data class MapDesk(
    val deskId: String,
    val deskName: String,
    val accessible: Boolean?,
    val assignable: Boolean?,
    val neighborhoodId: String?,
    val neighborhoodName: String?,
    val floorId: String,
    val floorName: String,
    val buildingName: String?,
    val floorPlanUrl: String?,
    val floorNumber: Int,
    val amenities: List<Amenity>,
    val reservations: List<MapReservation>,
    val assignedEmployee: Employee?,
) : Parcelable {
    /**
     * The scheduling query desk carries no reservations here, so the desk starts with an empty
     * reservation list.
     */
    constructor(schedulingQueryDesk: Desk3) : this(
        schedulingQueryDesk.mapFeatureDeskFragment,
        emptyList()
    )

    /**
     * Reservations are stored sorted by startTime, earliest first, whatever order the caller gives
     * them in. Null fragment amenities become an empty list, and a missing assigned employee or
     * employee fragment gives null.
     */
    constructor(deskFragment: MapFeatureDeskFragment, reservations: List<MapReservation>) : this(
        deskFragment.id,
        deskFragment.name,
        deskFragment.accessible,
        deskFragment.isAssignable,
        deskFragment.neighborhoodId,
        deskFragment.neighborhood,
        deskFragment.floor.id,
        deskFragment.floor.name,
        deskFragment.floor.building,
        deskFragment.floor.floorPlanUrl,
        deskFragment.floor.floorNumber,
        deskFragment.amenities?.map { Amenity(it.amenityFragment) } ?: emptyList(),
        reservations.sortedWith { o1, o2 -> compareValues(o1.startTime, o2.startTime) },
        deskFragment.assignedEmployee?.employeeFragment?.let(::Employee),
    )

    /**
     * Rebuilds a Floor only from the floor fields copied onto this desk, and passes the list
     * argument as empty.
     */
    fun toFloor() = Floor(floorId, floorName, buildingName, floorPlanUrl, emptyList(), floorNumber)

    override fun describeContents() = 0

    /**
     * The write order here is the exact read order in createFromParcel, so adding or moving a
     * field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(deskId)
        writeString(deskName)
        // Nullable values are preceded by a presence flag
        if (accessible == null) {
            // For example, null writes a single 0, true writes 1 then 1, and false writes 1 then
            // 0.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (accessible) 1 else 0)
        }
        if (assignable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (assignable) 1 else 0)
        }
        writeString(neighborhoodId)
        writeString(neighborhoodName)
        writeString(floorId)
        writeString(floorName)
        writeString(buildingName)
        writeString(floorPlanUrl)
        writeInt(floorNumber)
        // Lists are written as their size followed by the bare items
        writeInt(amenities.size)
        // Each item is written without a per-item flag, so the reader rebuilds exactly
        // amenities.size items with Amenity's creator.
        amenities.forEach { it.writeToParcel(this, flags) }
        writeInt(reservations.size)
        reservations.forEach { it.writeToParcel(this, flags) }
        // A 0 alone marks no employee, and 1 is followed by the employee's own parcel data.
        if (assignedEmployee == null) {
            writeInt(0)
        } else {
            writeInt(1)
            assignedEmployee.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MapDesk> {
        /**
         * The `!!` reads throw if the parcel holds null for deskId, deskName, floorId or
         * floorName. Each nullable Boolean reads its presence flag first and reads a second int
         * only when that flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = MapDesk(
            deskId = parcel.readString()!!,
            deskName = parcel.readString()!!,
            accessible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            assignable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            neighborhoodId = parcel.readString(),
            neighborhoodName = parcel.readString(),
            floorId = parcel.readString()!!,
            floorName = parcel.readString()!!,
            buildingName = parcel.readString(),
            floorPlanUrl = parcel.readString(),
            floorNumber = parcel.readInt(),
            amenities = List(parcel.readInt()) { parcelableCreator<Amenity>().createFromParcel(parcel) },
            reservations = List(parcel.readInt()) { MapReservation.CREATOR.createFromParcel(parcel) },
            assignedEmployee = if (parcel.readInt() == 0) null else parcelableCreator<Employee>().createFromParcel(parcel),
        )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<MapDesk?>(size)
    }
}
