package app.data.network

import B.a_2
import D.G
import D.U_2
import D.f
import app.accounts.result.UserManager
import app.core4.ErrorCodes
import app.user.model.LifeCycleState
import com.apollographql.apollo3.exception.ApolloCompositeException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException
import com.apollographql.apollo3.exception.CacheMissException
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CompletableDeferred
import lk.O
import timber.log.Timber

suspend fun <D : U_2> collectResponse(
    request: a_2<D>,
    lifeCycleState: LifeCycleState,
    userManager: UserManager,
    allowReset: Boolean
): EnvoyResponse<D>? {
    // The deferred keeps only the first mapped emission, because later complete calls on an
    // already completed deferred are ignored.
    val deferred = CompletableDeferred<EnvoyResponse<D>?>()
    try {
        request.c().collect { response ->
            deferred.complete(response.toResponse(lifeCycleState, userManager, allowReset))
        }
    } catch (e: Exception) {
        // Exceptions that toErrorResponse cannot map come back out of await, so the caller sees
        // them thrown.
        val errorResponse = request.toErrorResponse(e)
        if (errorResponse != null) {
            deferred.complete(errorResponse)
        } else {
            deferred.completeExceptionally(e)
        }
    }
    return deferred.await()
}

fun <D : U_2> a_2<D>.toErrorResponse(error: Throwable): EnvoyResponse<D>? {
    return when (error) {
        is ApolloCompositeException -> {
            Timber.w(error)
            EnvoyResponse.NetworkError()
        }
        is ApolloNetworkException -> {
            Timber.w(error)
            EnvoyResponse.NetworkError()
        }
        is ApolloHttpException -> {
            // Only 5xx statuses count as network errors. Any other status keeps its code and body
            // in an ErrorResponse.
            if (error.statusCode in 500..599) {
                Timber.w(error)
                EnvoyResponse.NetworkError(error.statusCode, error.message)
            } else {
                Timber.e("${b.name()} got http exception ${error.statusCode}")

                // wraps the raw http body, when there is one
                val errorBody = error.body?.let { O(null, -1L, it, 0) }

                EnvoyResponse.ErrorResponse(
                    code = error.statusCode,
                    errorBody = errorBody
                )
            }
        }
        is ApolloParseException -> {
            Timber.w(error)
            EnvoyResponse.NetworkError()
        }
        is CacheMissException -> {
            Timber.w(error)
            EnvoyResponse.NetworkError()
        }
        else -> {
            // A null result makes collectResponse rethrow the original exception.
            null
        }
    }
}

fun <D : U_2> f<D>.toResponse(
    lifeCycleState: LifeCycleState,
    userManager: UserManager,
    allowReset: Boolean
): EnvoyResponse<D>? {
    val operationName: String = b.name()
    val hasErrors: Boolean = a()
    val errors: List<G>? = d
    val data: D? = c

    // Only the first error's "code" entry is checked for JWT_ERROR.
    if (hasErrors && errors != null && errors.firstOrNull()?.d?.get("code") == "JWT_ERROR") {
        // jwt error, try to reset user
        Timber.e("JWT_ERROR returned from response: $operationName")
        // The reset happens only when it is allowed, the user is logged in and no authentication
        // is running. Otherwise caches are cleared and the error is returned.
        val shouldResetSession = allowReset && !lifeCycleState.authenticationInProgress && lifeCycleState.isLoggedIn
        if (shouldResetSession) {
            userManager.resetToOnboarding()
            // A null result tells the caller that the user was sent back to onboarding.
            return null
        } else {
            userManager.clearCaches()
            return EnvoyResponse.ErrorResponse(
                data,
                errors.firstOrNull()?.let { ErrorCodes.codeOf(it) },
                null,
                errors
            )
        }
    }
    // Partial data wins: the errors are only logged and the data is returned as success.
    if (hasErrors && data != null) {
        Timber.e("ERROR returned from response $operationName with partial data.")
        return EnvoyResponse.Success(data)
    }
    if (hasErrors) {
        Timber.e("ERROR returned from response $operationName")
        val error: G? = errors?.firstOrNull()
        val code: Int? = error?.let { ErrorCodes.codeOf(it) }
        return EnvoyResponse.ErrorResponse(
            data,
            code,
            null,
            errors
        )
    }
    if (data != null) {
        return EnvoyResponse.Success(data)
    }
    // null data and no errors
    return EnvoyResponse.ErrorResponse()
}
