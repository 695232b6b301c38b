/*
 * Holds the whole map search screen state as one immutable, parcelable value. It covers the last
 * UI action, the nested employee and feature search states, the current selection, the time
 * interval, the location, the query text and any error. Changes are made by copying, and withError
 * also switches the action to ERROR.
 */
package app.mapsearch

import android.os.Parcelable
import app.card.StateError
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapFeature
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapSearchState @JvmOverloads constructor(
        val type: SearchUiAction = SearchUiAction.BASE,
        val employeeSearchState: EmployeeSearchState = EmployeeSearchState(),
        val featureSearchState: FeatureSearchState = FeatureSearchState(),
        val selectedEmployee: MapEmployee? = null,
        val selectedFloorId: String? = null,
        val selectedFeature: MapFeature? = null,
        val interval: Interval = Interval(),
        val locationId: String? = null,
        val query: String = "",
        val error: StateError? = null
) : Parcelable {
    /**
     * Returns a new [MapSearchState] holding the given [StateError].
     */
    fun withError(error: StateError?) = copy(type = SearchUiAction.ERROR, error = error)
}
