package com.mireno.services.apis.bodies

import com.mireno.services.core.models.VirtualFrontDeskSessionData
import com.squareup.moshi.JsonClass

/**
 * Body of `POST /api/v3/vfd-sessions`: the JSON:API document `{"data": session}`.
 */
@JsonClass(generateAdapter = true)
data class CreateVirtualFrontDeskSessionRequestBody(
    val data: VirtualFrontDeskSessionData,
)
