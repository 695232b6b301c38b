/*
 * Claims only methods whose return type is Call<EnvoyResponse<X>> and hands them an
 * EnvoyRestAdapter for X; any other type gets null so Retrofit tries the next factory.
 */
package com.mireno.services.apis

import com.mireno.services.core.responses.EnvoyResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.CallAdapter.Factory
import retrofit2.Retrofit

class EnvoyCallAdapterFactory : Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        // A raw Call without a type argument fails this cast with ClassCastException.
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != EnvoyResponse::class.java) {
            return null
        }

        // For Call<EnvoyResponse<LiveMapResponse>> this yields LiveMapResponse, the type the body
        // is decoded into.
        val envoyResponse = getParameterUpperBound(0, responseType as ParameterizedType)

        return EnvoyRestAdapter(envoyResponse)
    }
}
