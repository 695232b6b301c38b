package app.remote.apollo

/**
 * Outcome of a repository request made for a screen: [Success] with its value, or [Failure]
 * (server or network error, already logged).
 */
sealed class RequestResult<out T> {
    /** The value of a [Success], else [default]. */
    fun getOrDefault(default: @UnsafeVariance T): T = if (this is Success) value else default
}

class Success<out T>(val value: T) : RequestResult<T>()

object Failure : RequestResult<Nothing>()
