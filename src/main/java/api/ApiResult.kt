package api

/**
 * The outcome of a call made through [repository.NetworkRepository]: the server's answer, an error
 * answer from the server, or no answer at all.
 */
sealed class ApiResult<out T> {

    data class Success<T>(val value: T) : ApiResult<T>()

    /** The server answered with an error; [code] is its HTTP status where known. */
    data class GenericError(val code: Int? = null, val errorMessage: String? = null) : ApiResult<Nothing>()

    /** The server could not be reached. */
    object NetworkError : ApiResult<Nothing>()
}
