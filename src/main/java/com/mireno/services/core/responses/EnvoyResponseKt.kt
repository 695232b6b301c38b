/*
 * Applies a function to a Success payload; every other response is returned unchanged through an
 * unchecked cast.
 */
package com.mireno.services.core.responses

inline fun <IN, OUT> EnvoyResponse<out IN>.map(function: (value: IN) -> OUT): EnvoyResponse<OUT> {
    return when (this) {
        is EnvoyResponse.Success -> EnvoyResponse.Success(function.invoke(this.getRequiredResponse()))
        else -> (this as EnvoyResponse<OUT>)
    }
}
