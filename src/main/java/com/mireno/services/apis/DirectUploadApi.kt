/*
 * Retrofit endpoints that send files to a full URL given at call time, not a path under the base
 * URL.
 */
package com.mireno.services.apis

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

interface DirectUploadApi {
    /**
     * PUTs the raw body with caller-supplied headers; with a Unit body type, the outcome shows
     * only in the Response status.
     */
    @PUT
    suspend fun upload(@HeaderMap headerMap: Map<String, String>, @Url url: String, @Body requestBody: RequestBody): Response<Unit>

    /**
     * Sends image as one part of a multipart PATCH, passing the Authorization value exactly as
     * given.
     */
    @Headers("Accept: application/vnd.api+json")
    @Multipart
    @PATCH
    suspend fun uploadDeliveryImage(@Header("Authorization") accessToken: String,
                                    @Url updateImageUrl: String,
                                    @Part image: MultipartBody.Part): Response<Unit>
}
