/*
 * Retrofit endpoint for live map data, answering with an EnvoyResponse.
 */
package com.mireno.services.apis

import com.mireno.services.apis.responses.LiveMapResponse
import com.mireno.services.core.responses.EnvoyResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MapsVersioningApi {
    /**
     * Fetches live map data, optionally filtered by location, area map, floor and time range.
     */
    @Headers("Content-Type: application/json")
    @GET("/a/maps/api/v2/live-map")
    suspend fun liveMap(
        @Query("location") locationId: Int? = null,
        @Query("area_map") areaMapId: Int? = null,
        @Query("floor") floorId: Int? = null,
        @Query("start_time") startTime: String? = null,
        @Query("end_time") endTime: String? = null,
    ): EnvoyResponse<LiveMapResponse>
}
