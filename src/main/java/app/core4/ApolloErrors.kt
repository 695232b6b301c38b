package app.core4

import com.apollographql.apollo3.api.Error

/**
 * The server marks an error the user can correct and send again (a rejected input rather than a
 * failure) with `retryable: true` among the error's extensions; such errors are shown inline.
 */
val Error.isRetryable: Boolean
    get() = extensions?.get("retryable") == true
