/*
 * Retrofit endpoints that create a virtual front desk session and join one by id, both sending the
 * JSON:API content type and wrapping replies in EnvoyResponse.
 */
package com.mireno.services.apis

import com.mireno.services.apis.bodies.CreateVirtualFrontDeskSessionRequestBody
import com.mireno.services.apis.responses.JoinVirtualFrontDeskSessionResponse
import com.mireno.services.apis.responses.VirtualFrontDeskSessionResponse
import com.mireno.services.core.responses.EnvoyResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface VirtualFrontDeskApi {

    /**
     * The include=session-user query is fixed in the path string, so every create request asks for
     * the session user alongside the session.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("/api/v3/vfd-sessions?include=session-user")
    suspend fun createVirtualFrontDeskSession(
        @Body request: CreateVirtualFrontDeskSessionRequestBody
    ): EnvoyResponse<VirtualFrontDeskSessionResponse>


    /**
     * Join sends no body, only the id in the path, yet still sets the Content-Type header.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST("/api/v3/vfd-sessions/{id}/join")
    suspend fun joinVirtualFrontDeskSession(
        @Path("id") id: String
    ): EnvoyResponse<JoinVirtualFrontDeskSessionResponse>
}
