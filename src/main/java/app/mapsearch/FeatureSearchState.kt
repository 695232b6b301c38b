/*
 * Holds a parcelable feature search state: the latest feature search event and its results, which
 * default to BASE and an empty list.
 */
package app.mapsearch

import android.os.Parcelable
import com.mireno.data.legacy.models.maps.MapSearchResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureSearchState @JvmOverloads constructor(
        val type: FeatureSearchEvent = FeatureSearchEvent.BASE,
        val searchResults: List<MapSearchResult> = emptyList()
): Parcelable
