/*
 * Adapts values going into an upstream collector, with an integer mode choosing the conversion.
 * Modes 0 and 1 turn an EnvoyResponse wrapping MapSearchData into employee or map feature result
 * lists, and mode 2 forwards the elements of a nested flow. Mode 3 drops nulls, mode 4 converts a
 * Compose Size, and any other mode converts Compose Constraints into a Coil size. Each emit casts
 * the value to the type its mode expects, so a value of another type makes the cast throw. The
 * companion converts LocationsQuery results into the app's Location models apart from the
 * collector.
 */
package api.repository

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.graphql.Location3
import app.graphql.MapSearchData
import app.graphql.fragment.Floor2
import app.models.parcelable.Location
import app.models.parcelable.Property
import app.user.model.LocationTheme
import app.user.model.Role
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult
import com.mireno.data.legacy.models.maps.toMapFeature
import com.mireno.services.core.responses.EnvoyResponse
import coil.size.Dimension
import coil.size.Size as CoilSize
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Collector that converts each incoming value according to [mode] and passes the result on to [upstream].
class ResponseMapper(
  val upstream: FlowCollector<Any?>,
  val mode: Int
) : FlowCollector<Any?> {

  /**
   * Sends each element of flow to upstream in order and suspends until flow completes. Mode 2 is
   * the only caller.
   */
  suspend fun emitFlow(flow: Flow<Any?>) {
    upstream.emitAll(flow)
  }

  override suspend fun emit(value: Any?) {

    when (mode) {
      0 -> {
        // Mode 0 only works with EnvoyResponse values. The branches below keep the success, error
        // or network error outcome and change only the payload type.
        val response = value as EnvoyResponse<*>
        val new : EnvoyResponse<*> = when(response){
          is EnvoyResponse.Success<*> -> {
            // mapNotNull drops items that are null or are not employee results. A null item list
            // gives an empty list, so a success always carries a list.
            val list: List<MapEmployeeSearchResult> = (response.requiredResponse as MapSearchData).mapSearch.items?.mapNotNull {
                it?.onEmployeeMapSearchResultItem?.let {
                    MapEmployeeSearchResult(
                        employee = MapEmployee(
                            id = it.employee.id,
                            email = it.employee.email,
                            name = it.employee.name,
                            profilePictureUrl = it.employee.profilePictureUrl
                        )
                    )
                }
            } ?: emptyList()
            EnvoyResponse.Success(list)
          }
          is EnvoyResponse.ErrorResponse<*> -> EnvoyResponse.ErrorResponse<List<MapEmployeeSearchResult>>(
            null,
            response.statusCode,
            response.responseBody,
            response.errorList
          )
          is EnvoyResponse.NetworkError -> {
            // A new NetworkError is built with the status code and error message copied unchanged.
            EnvoyResponse.NetworkError(
              statusCode = response.statusCode,
              errorMessage = response.errorMessage
            )
          }
        }
        upstream.emit(new)
      }
      1 -> {
        val response = value as EnvoyResponse<*>
        val new : EnvoyResponse<*> = when(response){
          is EnvoyResponse.Success<*> -> {
            // Uses the same filtering as mode 0, but for map feature items. An item is also
            // dropped when toMapFeature returns null or the feature has no floor, because floorId
            // and floorName come from that floor.
            val list: List<MapFeatureSearchResult> = (response.requiredResponse as MapSearchData).mapSearch.items?.mapNotNull {
              it?.onMapFeatureSearchResultItem?.let {
                it.feature.mapFeatureFragment.toMapFeature()?.let { f->
                  it.feature.floor?.let { cat->
                    MapFeatureSearchResult(
                      feature = f,
                      floorId = cat.id,
                      floorName =  cat.name
                    )
                  }
                }
              }
            } ?: emptyList()
            EnvoyResponse.Success(list)
          }
          is EnvoyResponse.ErrorResponse<*> -> EnvoyResponse.ErrorResponse<List<MapFeatureSearchResult>>(
            null,
            response.statusCode,
            response.responseBody,
            response.errorList
          )
          is EnvoyResponse.NetworkError -> {
            EnvoyResponse.NetworkError(
              statusCode = response.statusCode,
              errorMessage = response.errorMessage
            )
          }
        }
        upstream.emit(new)
      }
      2 -> {
        // The value is treated as a flow, and its elements are emitted one by one rather than the
        // flow itself. The unchecked cast cannot check the element type at runtime.
        @Suppress("UNCHECKED_CAST")
        emitFlow(value as Flow<Any?>)
      }
      3 -> {
        // Non-null values pass through unchanged and nulls are dropped without any signal.
        if (value != null) {
          upstream.emit(
            value
          )
        }
      }
      4 -> {
        val size = value as Size
        // An unspecified size maps to the original size, sizes below half a pixel map to nothing.
        var resolvedSize: CoilSize? = null
        // Size.Unspecified is checked first because its sides are NaN. NaN would fail the
        // half-pixel comparison and nothing would be emitted.
        if (size == Size.Unspecified) {
          resolvedSize = CoilSize.ORIGINAL
        } else if (size.width >= 0.5 && size.height >= 0.5) {
          // Infinite sides take Dimension.Undefined instead of being rounded. For example, 12.4 by 7.5 becomes
          // 12 by 8, and a side of exactly 0.5 rounds to 1.
          val width: Dimension = if (size.width.isFinite()) Dimension(size.width.roundToInt()) else Dimension.Undefined
          val height: Dimension = if (size.height.isFinite()) Dimension(size.height.roundToInt()) else Dimension.Undefined
          resolvedSize = CoilSize(width, height)
        }
        // When neither branch sets a size, for example 0.3 by 20, nothing is emitted at all.
        if (resolvedSize != null) {
          upstream.emit(
            resolvedSize
          )
        }
      }
      else -> {
        // Every mode other than 0 to 4 ends up here and expects Constraints.
        val constraints = value as Constraints
        // Zero constraints map to nothing, unbounded sides to an undefined dimension.
        var resolvedSize: CoilSize? = null
        // isZero is true when either max bound is zero, for example a max width of 0 with a max
        // height of 500.
        if (!constraints.isZero) {
          // Only the max bounds are read and min bounds are ignored. For example, a max of 300
          // with unbounded height gives Dimension(300) and Dimension.Undefined.
          val width: Dimension = if (constraints.hasBoundedWidth) Dimension(constraints.maxWidth) else Dimension.Undefined
          val height: Dimension = if (constraints.hasBoundedHeight) Dimension(constraints.maxHeight) else Dimension.Undefined
          resolvedSize = CoilSize(width, height)
        }
        // Zero constraints leave resolvedSize null, so no size reaches upstream.
        if (resolvedSize != null) {
          upstream.emit(
            resolvedSize
          )
        }
      }
    }
  }

  companion object {
    /**
     * The app's [Location] for each location of a LocationsQuery result ([Location3]), in order. What the
     * query did not ask for (maps, scheduling, theme, connected properties) comes out empty or null.
     */
    @JvmStatic
    fun mapResponses(locations: List<*>): ArrayList<Location> = locations.mapTo(ArrayList()) { item ->
      val location = item as Location3
      // Each item is cast to Location3, so the list must hold only LocationsQuery results. The
      // location fragment supplies the scalar fields.
      val fragment = location.locationFragment
      // A location with no theme still gets a LocationTheme, with the logo and both colour values
      // null.
      val theme = location.theme?.themeFragment
      // areaMapId and floorList both come from the area map. Without one, the id is null and the
      // floor list is empty. Each floor is cast to Floor2 before it is wrapped, and role is
      // rebuilt from its name only.
      Location(
        id = fragment.id,
        name = fragment.name,
        address = fragment.address,
        addressLineOne = fragment.addressLineOne,
        addressLineTwo = fragment.addressLineTwo,
        companyName = fragment.companyName,
        connectedProperties = location.connectedProperties.orEmpty().map { Property(it.propertyFragment) },
        employeeScheduleSharing = location.employeeScheduleEnabled,
        areaMapId = location.areaMap?.areaMapFragment?.id,
        latitude = fragment.latitude,
        longitude = fragment.longitude,
        floorList = location.areaMap?.areaMapFragment?.floors.orEmpty().map { Floor((it as Floor2).mapFloorFragment) },
        logoUrl = fragment.logoUrl,
        role = fragment.role?.let { Role(it.name) },
        scheduleLimitOffset = location.scheduleEligibilityOffset,
        theme = LocationTheme(theme?.logo, theme?.palette?.accent?.hexValue, theme?.palette?.accentText?.hexValue),
        timeZone = fragment.timezone
      )
    }
  }
}
