/*
 * Retrofit endpoint that GETs a status-page URL given at call time, sends RestApi.NO_AUTH_HEADER,
 * and wraps the reply in an EnvoyResponse.
 */
package com.mireno.services.apis

import com.mireno.services.apis.responses.StatusPageCheckResponse
import com.mireno.services.core.responses.EnvoyResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface StatusPageApi {
    @Headers(RestApi.NO_AUTH_HEADER)
    @GET
    suspend fun check(@Url url: String): EnvoyResponse<StatusPageCheckResponse>
}
