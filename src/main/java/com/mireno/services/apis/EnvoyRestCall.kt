package com.mireno.services.apis

import com.mireno.services.core.responses.EnvoyResponse
import java.io.IOException
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnvoyRestCall<T>(
    proxy: Call<T>
) : CallDelegate<T, EnvoyResponse<out T>>(
    proxy)
{

    /**
     * A clone wraps a fresh clone of proxy, since a single Call can be enqueued only once.
     */
    override fun cloneImpl(): EnvoyRestCall<T> {
        return EnvoyRestCall(proxy.clone())
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    override fun enqueueImpl(callback: Callback<EnvoyResponse<out T>>) {
        proxy.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {

                val statusCode = response.code()

                // A 2xx gives Success, with Unit where the body is null (a body-less endpoint, e.g.
                // 204 No Content). A 5xx gives NetworkError and drops the body and code. Any other
                // status, e.g. 404, gives ErrorResponse carrying errorBody and the status.
                val envoyResponse: EnvoyResponse<T> = if (statusCode in 200..299) {
                    val body = response.body()
                    if (body != null) {
                        EnvoyResponse.Success(body)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        EnvoyResponse.Success(Unit as T)
                    }
                } else if (statusCode in 500..599) {
                    EnvoyResponse.NetworkError()
                } else {
                    EnvoyResponse.ErrorResponse(
                        responseBody = response.errorBody(),
                        statusCode = statusCode
                    )
                }

                // Every HTTP outcome is reported through onResponse, so callers branch on the
                // EnvoyResponse rather than on onFailure.
                callback.onResponse(this@EnvoyRestCall, Response.success(envoyResponse))
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {

                // Failures other than I/O are delivered as an error response, so the caller resumes.
                when (throwable) {
                    is IOException -> {
                        // I/O failures are delivered as a successful response wrapping a network error
                        val errorResponse = EnvoyResponse.NetworkError()
                        callback.onResponse(this@EnvoyRestCall, Response.success(errorResponse))
                    }
                    else -> callback.onResponse(this@EnvoyRestCall, Response.success(EnvoyResponse.ErrorResponse<T>()))
                }
            }
        })
    }
}
