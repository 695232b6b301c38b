package repository

import api.ApiResult
import com.mireno.services.apis.RestApi
import com.mireno.services.core.responses.EnvoyResponse
import requests.PasswordResetRequest

/**
 * Runs REST requests of the auth API: a screen turns its request into a call with
 * [requestFactory] and runs it with [execute], which reports the outcome as an [ApiResult].
 */
class NetworkRepository(private val api: RestApi) {

    /** A REST call ready to run against the API. */
    fun interface Call<T> {
        suspend fun run(api: RestApi): EnvoyResponse<T>
    }

    /** Turns request descriptions into calls. */
    class RequestFactory {
        fun create(request: PasswordResetRequest): Call<Unit> = Call { it.requestPasswordReset(request.email) }
    }

    val requestFactory = RequestFactory()

    /**
     * Runs [call]. [isUserAction] tells whether the user started it (as opposed to a background
     * refresh); both run the same way here.
     */
    suspend fun <T> execute(call: Call<T>, isUserAction: Boolean): ApiResult<T> =
        when (val response = call.run(api)) {
            is EnvoyResponse.Success -> ApiResult.Success(response.response)
            is EnvoyResponse.ErrorResponse -> ApiResult.GenericError(response.statusCode)
            is EnvoyResponse.NetworkError -> ApiResult.NetworkError
        }
}
