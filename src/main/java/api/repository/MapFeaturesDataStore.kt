package api.repository

import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.MapFeature
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The map screens' shared in-memory store, one per app: the last loaded employees and map
 * features, and a flow that emits each new feature list (created on first use).
 */
class MapFeaturesDataStore {

    var employees: List<Employee> = emptyList()

    var features: List<MapFeature> = emptyList()

    val featuresFlow: Lazy<MutableStateFlow<List<MapFeature>>> = lazy { MutableStateFlow(emptyList()) }
}
