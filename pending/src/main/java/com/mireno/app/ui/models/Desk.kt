/*
 * Desk is a Parcelable snapshot of one desk: its id and name, neighborhood, floor and building
 * details, position ratios, availability, status and floor number. Its main constructor takes
 * every field directly. The BaseDesk constructor copies them from the fragment and its nested
 * floor, and the three query-type constructors just unwrap their baseDesk fragment and hand it to
 * that one. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order, and
 * toFloor rebuilds a FloorItem from the copied floor fields.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import melriria.FloorItem

import fragment.BaseDesk
import fragment.DeskContainer

import queries.DeskListQuery
import queries.DeskQuery

import type.DeskAvailability
import type.DeskStatus

@Keep
data class Desk(
    val deskId: String,
    val deskName: String,
    val neighborhoodName: String?,
    val floorId: String,
    val floorName: String,
    val buildingName: String?,
    val floorPlanUrl: String?,
    val xRatio: Double?,
    val yRatio: Double?,
    val availability: DeskAvailability?,
    val status: DeskStatus?,
    val floorNumber: Int
) : Parcelable{

    constructor(desk: BaseDesk) : this(
        desk.id,
        desk.name,
        desk.neighborhoodName,
        desk.floor.id,
        desk.floor.name,
        desk.floor.buildingName,
        desk.floor.floorPlanUrl,
        desk.xRatio,
        desk.yRatio,
        desk.availability,
        desk.status,
        desk.floor.floorNumber)

    constructor(desk: DeskQuery.Desk) : this(
        desk.fragments.baseDesk)

    constructor(desk: DeskListQuery.Desk) : this(
        desk.fragments.baseDesk)

    constructor(desk: DeskContainer.Desk) : this(
        desk.fragments.baseDesk)

    /**
     * Only the desk's own floor fields can be copied into the FloorItem, so its list argument is
     * always empty.
     */
    fun toFloor(): FloorItem {
        return FloorItem(floorId, floorName, buildingName, floorPlanUrl,
            emptyList(), floorNumber
        )
    }

    /**
     * Nullable doubles and enums are written with a 0/1 flag int first, so the reader knows
     * whether a value follows; for example, a null xRatio writes only 0, and the reader returns
     * null without reading a double.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deskId)
        out.writeString(deskName)
        out.writeString(neighborhoodName)
        out.writeString(floorId)
        out.writeString(floorName)
        out.writeString(buildingName)
        out.writeString(floorPlanUrl)
        if (xRatio == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(xRatio)
        }
        if (yRatio == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(yRatio)
        }
        // Enums travel by constant name and are restored with valueOf, which throws on a name the
        // enum no longer has.
        if (availability == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(availability.name)
        }
        if (status == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        out.writeInt(floorNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Desk> {
            override fun createFromParcel(parcel: Parcel): Desk {
                // Reads must match the write order exactly; the non-null string fields use !!, so
                // a parcel holding null in one of those slots throws here.
                return Desk(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else DeskAvailability.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else DeskStatus.valueOf(parcel.readString()!!),
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<Desk?> {
                return arrayOfNulls(size)
            }
        }
    }
}
