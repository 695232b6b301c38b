/*
 * Keeps the map filter's view state and flattens it into a Parcel, field by field; reading it back
 * is left to TypedParcelCreator kind 17, so the write order here and that reader's order must stay
 * in step. The nullable error state gets its own 0/1 presence flag because it is written with its
 * own writeToParcel, while the other parcelable fields go through writeParcelable, which records
 * null itself.
 */
package app.map.filter

import android.os.Parcel
import android.os.Parcelable
import app.bridera.TypedParcelCreator
import app.card.StateError
import app.maps.filter.MapToolbarFilter
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapFeature

/**
 * View state of the map filter: the selected employee or area, the search text, the floor and
 * time range shown, and the toolbar filters by key.
 */
data class MapFilterStateData(
    val zoneType: ZoneType = ZoneType.BASE,
    val errorState: StateError? = null,
    val selected: Employee? = null,
    val selectedAreaResult: MapFeature? = null,
    val searchText: String? = null,
    val searchHint: String? = null,
    val floor: Floor? = null,
    val timeRange: Interval? = null,
    val filters: Map<String?, MapToolbarFilter> = emptyMap(),
) : Parcelable {
    override fun describeContents() = 0

    /** Field order must match what [TypedParcelCreator] kind 17 reads. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The zone type is written by its constant's name, not its ordinal.
        out.writeString(zoneType.name)
        if (errorState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            errorState.writeToParcel(out, flags)
        }
        out.writeParcelable(selected, flags)
        out.writeParcelable(selectedAreaResult, flags)
        out.writeString(searchText)
        out.writeString(searchHint)
        out.writeParcelable(floor, flags)
        out.writeParcelable(timeRange, flags)
        // The count comes first so the reader knows how many pairs follow: two filters write 2,
        // then key, filter, key, filter. A null key is written as a null string.
        out.writeInt(filters.size)
        filters.forEach { (key, filter) ->
            out.writeString(key)
            filter.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TypedParcelCreator(17) as Parcelable.Creator<MapFilterStateData>
    }
}
