/*
 * Wraps a throwable in Result.Failure and rethrows the exception held by such a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util2

public fun failure(exception: Throwable): Result.Failure {
    return Result.Failure(exception)
}

public fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) throw value.exception
}
