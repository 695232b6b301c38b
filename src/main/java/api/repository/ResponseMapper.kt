package api.repository

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.graphql.MapSearchData
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult
import com.mireno.data.legacy.models.maps.toMapFeature
import com.mireno.services.core.responses.EnvoyResponse
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Collector that converts each incoming value according to [mode] and passes the result on to [upstream].
class ResponseMapper(
  val upstream: FlowCollector<Any?>,
  val mode: Int
) : FlowCollector<Any?> {

  suspend fun emitFlow(flow: Flow<Any?>) {
    upstream.emitAll(flow)
  }

  /**
   * The mode picks the conversion. A value of the wrong type for its mode throws
   * ClassCastException, and any mode outside 0 to 4 is read as Constraints.
   */
  override suspend fun emit(value: Any?) {

    when (mode) {
      0 -> {
        val response = value as EnvoyResponse<*>
        val new : EnvoyResponse<*> = when(response){
          is EnvoyResponse.Success<*> -> {
            // Items that are not employee results are dropped, and a null items list still gives a
            // Success holding an empty list.
            val list: List<MapEmployeeSearchResult> = (response.requiredResponse as MapSearchData).mapSearch.items?.mapNotNull {
                it.onEmployeeMapSearchResultItem?.let {
                    MapEmployeeSearchResult(
                        employee = MapEmployee(
                            employeeId = it.employee.employeeId,
                            email = it.employee.email,
                            name = it.employee.name,
                            profilePhotoUrl = it.employee.profilePictureUrl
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
            // Status and message carry over unchanged; only the payload type of the wrapper
            // differs.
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
            val list: List<MapFeatureSearchResult> = (response.requiredResponse as MapSearchData).mapSearch.items?.mapNotNull {
              it.onMapFeatureSearchResultItem?.let {
                // A feature item is kept only if toMapFeature returns non-null and a floor is
                // present; if either is missing, the item is dropped.
                it.feature.mapFeatureFragment.toMapFeature()?.let { f->
                  it.feature.floor?.let { cat->
                    MapFeatureSearchResult(
                      feature = f,
                      floorId = cat.floorId,
                      floorName =  cat.floorName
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
        // Every value of the inner flow goes to upstream, and emit suspends until that flow
        // completes.
        @Suppress("UNCHECKED_CAST")
        emitFlow(value as Flow<Any?>)
      }
      3 -> {
        // Null values are dropped; all others pass through unchanged.
        if (value != null) {
          upstream.emit(
            value
          )
        }
      }
      4 -> {
        val size = value as Size
        // An unspecified size maps to the original size, sizes below half a pixel map to nothing.
        var resolvedSize: w.i? = null
        if (size == Size.Unspecified) {
          resolvedSize = w.i.c
        } else if (size.width >= 0.5 && size.height >= 0.5) {
          // Infinite sides take w.b_2.a instead of being rounded. For example, 12.4 by 7.5 becomes
          // 12 by 8, and a side of exactly 0.5 rounds to 1.
          val width: w.c_2 = if (size.width.isFinite()) w.a_2(size.width.roundToInt()) else w.b_2.a
          val height: w.c_2 = if (size.height.isFinite()) w.a_2(size.height.roundToInt()) else w.b_2.a
          resolvedSize = w.i(width, height)
        }
        if (resolvedSize != null) {
          upstream.emit(
            resolvedSize
          )
        }
      }
      else -> {
        val constraints = value as Constraints
        // Zero constraints map to nothing, unbounded sides to an undefined dimension.
        var resolvedSize: w.i? = null
        if (!constraints.isZero) {
          // Only the max bounds are read and min bounds are ignored. For example, a max of 300
          // with unbounded height gives w.a_2(300) and w.b_2.a.
          val width: w.c_2 = if (constraints.hasBoundedWidth) w.a_2(constraints.maxWidth) else w.b_2.a
          val height: w.c_2 = if (constraints.hasBoundedHeight) w.a_2(constraints.maxHeight) else w.b_2.a
          resolvedSize = w.i(width, height)
        }
        if (resolvedSize != null) {
          upstream.emit(
            resolvedSize
          )
        }
      }
    }
  }
}
