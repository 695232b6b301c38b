package com.mireno.services.apis.responses

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinVirtualFrontDeskSessionResponse(
    @Json(name = "data")
    val data: Data,
) {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "id")
        val id: String,
        @Json(name = "type")
        val type: String = "vfd-session-employee-users",
        @Json(name = "attributes")
        val attributes: Attributes,
    )

    /**
     * Only the two flags here, and type in Data, may be absent from the JSON. Every other field is
     * required and non-null, so a payload missing one fails to parse. rtcTokenExpiresAt stays an
     * unparsed string.
     */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "call-recording-enabled")
        val callRecordingEnabled: Boolean = true,
        @Json(name = "call-transcription-enabled")
        val callTranscriptionEnabled: Boolean = true,
        @Json(name = "channel-name")
        val channelName: String,
        @Json(name = "creator-name")
        val creatorName: String,
        @Json(name = "creator-type")
        val creatorType: String,
        @Json(name = "max-call-duration-seconds")
        val maxCallDurationSeconds: Int,
        @Json(name = "service")
        val service: String,
        @Json(name = "uid")
        val uid: String,
        @Json(name = "response-timeout-seconds")
        val responseTimeoutSeconds: Int,
        @Json(name = "rtc-token")
        val rtcToken: String,
        @Json(name = "rtc-token-expires-at")
        val rtcTokenExpiresAt: String,
    )
}
