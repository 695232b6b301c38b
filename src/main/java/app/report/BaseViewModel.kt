package app.report

import app.user.UserManagerProvider
import app.user.model.LifeCycleState
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import kotlinx.coroutines.flow.last
import com.mireno.services.core.responses.EnvoyResponse
import okhttp3.ResponseBody.Companion.asResponseBody
import timber.log.Timber

/**
 * Base of the repositories that run GraphQL calls: [request] executes an [ApolloCall] and turns its
 * outcome into an [EnvoyResponse] (the rules of app.data.network.ApolloResponseMapper).
 *
 * - Data, even with errors beside it, is a Success.
 * - A JWT_ERROR signs the user out when [allowReset] is set, the user is logged in and no
 *   authentication is running; either way it comes back as an ErrorResponse.
 * - Other GraphQL errors are an ErrorResponse carrying the errors (statusCode from the first error's
 *   "statusCode" extension); an HTTP status below 500 is an ErrorResponse with that code and body.
 * - 5xx statuses, network, parse and cache-miss failures are a NetworkError.
 */
open class BaseViewModel(
    val lifeCycleState: LifeCycleState,
    val userManagerProvider: UserManagerProvider
) {

    suspend fun <D : Operation.Data> request(call: ApolloCall<D>, allowReset: Boolean): EnvoyResponse<D> {
        val operationName = call.operation.name()
        val response = try {
            // The last response: a cache-and-network call answers twice once the cache holds the data
            // (execute() would throw), and its network answer comes last.
            call.toFlow().last()
        } catch (e: ApolloHttpException) {
            if (e.statusCode in 500..599) {
                Timber.w(e)
                return EnvoyResponse.NetworkError(e.statusCode, e.message)
            }
            Timber.e("$operationName got http exception ${e.statusCode}")
            return EnvoyResponse.ErrorResponse(statusCode = e.statusCode, responseBody = e.body?.asResponseBody(null, -1L))
        } catch (e: ApolloException) {
            Timber.w(e)
            return EnvoyResponse.NetworkError()
        }
        val errors = response.errors
        val data = response.data
        val firstError = errors?.firstOrNull()
        val statusCode = (firstError?.extensions?.get("statusCode") as? Number)?.toInt()
        if (firstError != null && firstError.extensions?.get("code") == "JWT_ERROR") {
            Timber.e("JWT_ERROR returned from response: $operationName")
            if (allowReset && !lifeCycleState.authenticationInProgress && lifeCycleState.isLoggedIn) {
                userManagerProvider.get().logout()
            }
            return EnvoyResponse.ErrorResponse(data, statusCode, null, errors)
        }
        if (data != null) {
            if (firstError != null) Timber.e("ERROR returned from response $operationName with partial data.")
            return EnvoyResponse.Success(data)
        }
        if (firstError != null) Timber.e("ERROR returned from response $operationName")
        return EnvoyResponse.ErrorResponse(data, statusCode, null, errors)
    }

    /** Same as [request]. */
    suspend fun <D : Operation.Data> executeRequest(call: ApolloCall<D>, allowReset: Boolean): EnvoyResponse<D> =
        request(call, allowReset)

    /** Same as [request], under the name the screens' request helpers call. */
    suspend fun <D : Operation.Data> execute(call: ApolloCall<D>, allowReset: Boolean): EnvoyResponse<D> =
        request(call, allowReset)

    /** Runs this call through [request]. */
    suspend fun <D : Operation.Data> ApolloCall<D>.executeAsync(allowReset: Boolean): EnvoyResponse<D> =
        request(this, allowReset)
}
