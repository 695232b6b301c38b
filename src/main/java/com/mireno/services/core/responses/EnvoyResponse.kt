package com.mireno.services.core.responses

import com.apollographql.apollo3.api.Error
import json.fromJson
import okhttp3.ResponseBody

/**
 * Covariant D lets NetworkError, typed with Nothing, stand in for a response of any type.
 */
sealed class EnvoyResponse<out D> {

    data class Success<D>(
        val response: D,
    ) : EnvoyResponse<D>() {
        fun getRequiredResponse(): D = response

        /** The same value for the callers that read it as a property. */
        @get:JvmName("requiredResponseValue")
        val requiredResponse: D get() = response
    }

    data class ErrorResponse<D>(
        val response: D? = null,
        val statusCode: Int? = null,
        val responseBody: ResponseBody? = null,
        val errorList : List<Error>? = null
    ) : EnvoyResponse<D>() {
        // Parses the raw error body into the service's error payload
        fun getResponseBody() =
            responseBody?.string()?.fromJson<com.mireno.services.core.responses.ErrorResponse>()
    }


    data class NetworkError(
        val statusCode: Int? = null,
        val errorMessage: String? = null,
    ) : EnvoyResponse<Nothing>()
}
