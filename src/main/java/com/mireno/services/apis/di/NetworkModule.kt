/*
 * Builds the Retrofit clients and service interfaces for the API layer. provideRetrofit combines
 * the caller's OkHttpClient, the environment's base URL, a Moshi converter and
 * EnvoyCallAdapterFactory into one Retrofit instance. RestApi, MapsVersioningApi and
 * VirtualFrontDeskApi are created from that instance, so they share its client, base URL and
 * conversion. DirectUploadApi and StatusPageApi ignore the environment and each build their own
 * client with one-minute connect and read timeouts and a fixed base URL.
 */
package com.mireno.services.apis.di

import com.mireno.services.apis.DirectUploadApi
import com.mireno.services.apis.EnvoyCallAdapterFactory
import com.mireno.services.apis.MapsVersioningApi
import com.mireno.services.apis.RestApi
import com.mireno.services.apis.StatusPageApi
import com.mireno.services.apis.VirtualFrontDeskApi
import com.mireno.network.models.ApiEnvironment
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    /**
     * Retrofit checks factories in the order they were added, so EnvoyCallAdapterFactory is tried
     * before Retrofit's built-in call adapters.
     */
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        environment: ApiEnvironment,
        moshi: Moshi,
    ): Retrofit =
        Retrofit.Builder()
            .addCallAdapterFactory(EnvoyCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(environment.apiUrl)
            .client(okHttpClient)
            .build()

    fun provideRestApi(retrofit: Retrofit): RestApi =
        retrofit.create(RestApi::class.java)

    fun provideMapsVersioningApi(retrofit: Retrofit): MapsVersioningApi =
        retrofit.create(MapsVersioningApi::class.java)

    /**
     * Every call builds a fresh OkHttpClient that shares no connection pool with the main client.
     * With no converter or call adapter added, only Retrofit's built-in ones apply.
     */
    fun provideDirectUploadApi(): DirectUploadApi {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()

        return Retrofit.Builder()
            .baseUrl("https://temporary.url.com")
            .client(okHttpClient)
            .build()
            .create(DirectUploadApi::class.java)
    }

    /**
     * Uses the same timeouts as the upload client, but adds Moshi and the Envoy adapter so
     * responses are parsed like the shared instance's.
     */
    fun provideStatusPageApi(moshi: Moshi): StatusPageApi {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()

        return Retrofit.Builder()
            .addCallAdapterFactory(EnvoyCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://temporary.url.com")
            .client(okHttpClient)
            .build()
            .create(StatusPageApi::class.java)
    }

    fun provideVirtualFrontDeskApi(retrofit: Retrofit): VirtualFrontDeskApi =
        retrofit.create(VirtualFrontDeskApi::class.java)
}
