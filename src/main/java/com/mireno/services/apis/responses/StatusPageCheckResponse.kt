/*
 * Models a status check reply that holds one component, whose status is one of six levels, with an
 * adapter pair that converts between a status and its lowercase key string.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import json.JsonAdapterMarker

@JsonClass(generateAdapter = true)
data class StatusPageCheckResponse(
    @Json(name = "component")
    val component: Component,
) {
    @JsonClass(generateAdapter = true)
    data class Component(
        @Json(name = "status")
        val status: Status,
    ) {
        enum class Status(val key: String) {
            OPERATIONAL("operational"),
            UNDER_MAINTENANCE("under_maintenance"),
            DEGRADED_PERFORMANCE("degraded_performance"),
            PARTIAL_OUTAGE("partial_outage"),
            MAJOR_OUTAGE("major_outage"),
            UNKNOWN("unknown"),
        }

        class StatusEnumJsonAdapter : JsonAdapterMarker {
            @FromJson
            fun fromJson(key: String) = Status.values().firstOrNull { it.key == key } ?: Status.UNKNOWN
            @ToJson
            fun toJson(status: Status): String = status.key
        }
    }
}
