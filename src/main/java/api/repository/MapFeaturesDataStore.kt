package api.repository

import android.content.Context
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.MapFeature
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The map data the app holds in memory, one instance for the whole app: the employees and the map
 * features last loaded by MapFeaturesRepository. [featuresFlow] is created on first use and receives
 * every list of features the repository publishes.
 */
class MapFeaturesDataStore(context: Context) {
    var employees: List<Employee> = emptyList()

    var features: List<MapFeature> = emptyList()

    val featuresFlow: Lazy<MutableStateFlow<List<MapFeature>>> = lazy { MutableStateFlow(features) }
}
