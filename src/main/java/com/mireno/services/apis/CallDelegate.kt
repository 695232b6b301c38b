/*
 * Base for a Retrofit Call that presents proxy, a Call<TIn>, as a Call<TOut>. cancel, request,
 * isExecuted and isCanceled forward to proxy; clone and enqueue are final and route to the
 * cloneImpl and enqueueImpl that subclasses supply. execute throws NotImplementedError, so only
 * enqueue-based use works.
 */
package com.mireno.services.apis

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CallDelegate<TIn, TOut>(
    val proxy: Call<TIn>
) : Call<TOut> {

    abstract override fun timeout(): Timeout

    final override fun clone(): Call<TOut> {
        return cloneImpl()
    }

    abstract fun cloneImpl(): Call<TOut>

    override fun execute(): Response<TOut> {
        throw NotImplementedError()
    }


    override fun cancel() {
        proxy.cancel()
    }


    override fun request(): Request {
        return proxy.request()
    }


    final override fun enqueue(callback: Callback<TOut>) {
        enqueueImpl(callback)
    }

    abstract fun enqueueImpl(callback: Callback<TOut>)


    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }


    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }
}
