package repository

import api.ApiResult
import app.graphql.NotifyBuildingMutation
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.mireno.services.apis.RestApi
import com.mireno.services.core.responses.EnvoyResponse
import model.DoorBeacon
import requests.PasswordResetRequest

/**
 * Runs REST requests of the auth API: a screen turns its request into a call with
 * [requestFactory] and runs it with [execute], which reports the outcome as an [ApiResult]; GraphQL
 * calls of [client] run through [execute] the same way.
 */
class NetworkRepository(private val api: RestApi, val client: ApolloClient) {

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

    /** Runs [call]; an answer with errors is a generic error, no answer a network error. */
    suspend fun <D : Operation.Data> execute(call: ApolloCall<D>, isUserAction: Boolean): ApiResult<D> {
        val response = try {
            call.execute()
        } catch (e: ApolloException) {
            return ApiResult.NetworkError
        }
        val data = response.data
        return if (data != null && !response.hasErrors()) ApiResult.Success(data)
        else ApiResult.GenericError(errorMessage = response.errors?.firstOrNull()?.message)
    }

    /**
     * Tells office [locationId] that user [userId] is at one of its doors ([scannedBeacon]): the
     * building notice (NotifyBuilding), which takes no door.
     */
    suspend fun locationCheckIn(userId: String, locationId: String, scannedBeacon: DoorBeacon) =
        execute(client.mutation(NotifyBuildingMutation(locationId, userId)), true)
}
