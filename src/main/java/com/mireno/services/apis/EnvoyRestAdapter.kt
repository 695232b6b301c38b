/*
 * Wraps each Retrofit call whose body decodes to type in an EnvoyRestCall, which reports every
 * outcome as an EnvoyResponse.
 */
package com.mireno.services.apis

import com.mireno.services.core.responses.EnvoyResponse
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class EnvoyRestAdapter(
    private val type: Type
) : CallAdapter<Type, Call<EnvoyResponse<Type>>> {

    override fun responseType(): Type {
        return type
    }

    override fun adapt(call: Call<Type>): Call<EnvoyResponse<Type>> {
        return EnvoyRestCall(call)
    }
}
