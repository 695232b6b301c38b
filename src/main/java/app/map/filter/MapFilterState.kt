/*
 * Holds the map filter screen's state and parcels it so it can be saved and restored. Helper
 * methods return copies and set type to show what changed. createFromParcel must read the fields
 * in the same order that writeToParcel writes them. copy is shallow, so activeFilterList is one
 * map shared by a state and all of its copies.
 */
package app.map.filter

import android.os.Parcel
import android.os.Parcelable
import app.bridera.TypedParcelCreator
import app.bridera.creatorOf
import app.card.StateError
import app.maps.filter.DateMode
import app.maps.filter.MapToolbarFilter
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapFeature

/**
 * Every field has a default, so MapFilterState() is the BASE starting state that LazyStateFactory
 * puts in its LiveData.
 */
data class MapFilterState(val type: ZoneType = ZoneType.BASE,
                          val error: StateError? = null,
                          val activeEmployee: Employee? = null,
                          val activeFeature: MapFeature? = null,
                          val activeReservationId: String? = null,
                          val activeDeskId: String? = null,
                          val activeFloor: Floor? = null,
                          val activeInterval: Interval? = null,
                          val activeFilterList: MutableMap<String, MapToolbarFilter> = mutableMapOf(),
                          val searchQuery: String? = null,
                          val locationId: String? = null) : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    companion object CREATOR : Parcelable.Creator<MapFilterState> {
        override fun createFromParcel(parcel: Parcel): MapFilterState = with(parcel) {
            // This class loader is given to each readParcelable call so that nested parcelable
            // types can be resolved.
            val loader = MapFilterState::class.java.classLoader
            MapFilterState(
                type = ZoneType.valueOf(readString()!!),
                error = if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this),
                activeEmployee = readParcelable(loader),
                activeFeature = readParcelable(loader),
                activeReservationId = readString(),
                activeDeskId = readString(),
                activeFloor = readParcelable(loader),
                activeInterval = readParcelable(loader),
                activeFilterList = LinkedHashMap<String, MapToolbarFilter>().apply {
                    // The writer puts the entry count first and then key/filter pairs, so this
                    // reads exactly that many pairs. LinkedHashMap keeps them in written order.
                    repeat(readInt()) { put(readString()!!, creatorOf<MapToolbarFilter>().createFromParcel(parcel)) }
                },
                searchQuery = readString(),
                locationId = readString()
            )
        }

        override fun newArray(size: Int): Array<MapFilterState?> = arrayOfNulls(size)
    }

    /**
     * Puts a COWORKERS filter into the map under its id and replaces any entry with the same id.
     * The map is shared, so this state also gains the filter. The copy is marked EMPLOYEE_UPDATED.
     */
    fun withEmployee(employee: Employee?, deskId: String?): MapFilterState {
        val defaultFilter = MapToolbarFilter(DateMode.COWORKERS, null)
        activeFilterList[defaultFilter.id] = defaultFilter
        return copy(activeEmployee = employee, activeDeskId = deskId, type = ZoneType.EMPLOYEE_UPDATED)
    }

    /**
     * Keeps every other field. A null error still sets type to ERROR.
     */
    fun withError(error: StateError?): MapFilterState {
        return copy(type = ZoneType.ERROR, error = error)
    }

    /**
     * Throws IllegalStateException when no interval has been set, so call it only after
     * initialization has supplied one.
     */
    fun requireActiveInterval(): Interval = checkNotNull(activeInterval) { "activeInterval was not initialized." }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Written by name and read back with valueOf, so renaming a ZoneType constant makes
            // restoring an older parcel throw.
            writeString(type.name)
            // Presence flag followed by the error itself
            if (error == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Written inline without class information, so the reader must call
                // StateError.CREATOR directly after the flag.
                error.writeToParcel(this, flags)
            }
            writeParcelable(activeEmployee, flags)
            writeParcelable(activeFeature, flags)
            writeString(activeReservationId)
            writeString(activeDeskId)
            writeParcelable(activeFloor, flags)
            writeParcelable(activeInterval, flags)
            // The size comes first so that createFromParcel knows how many key/value pairs follow.
            writeInt(activeFilterList.size)
            for ((key, value) in activeFilterList) {
                writeString(key)
                // Filters are written without class information and read back through
                // creatorOf<MapToolbarFilter>.
                value.writeToParcel(this, flags)
            }
            writeString(searchQuery)
            writeString(locationId)
        }
    }
}
