/*
 * Assembles a Retrofit from an OkHttpClient, an ApiEnvironment and a Moshi instance; other
 * factories in this package take Retrofit as their input. get() resolves the three values from
 * their providers and passes them to NetworkModule.INSTANCE.provideRetrofit(). The static
 * provideRetrofit() lets a caller supply those values directly. Both paths reject a null result
 * before returning.
 */
package com.mireno.services.apis.di;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import com.mireno.network.models.ApiEnvironment;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiEnvironment> environmentProvider;

  private final Provider<Moshi> moshiProvider;

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client, environment and Moshi providers are
    // each queried once per call, in that order.
    return provideRetrofit(okHttpClientProvider.get(), environmentProvider.get(), moshiProvider.get());
  }

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiEnvironment> environmentProvider, Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentProvider = environmentProvider;
    this.moshiProvider = moshiProvider;
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<ApiEnvironment> environmentProvider,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, environmentProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, ApiEnvironment environment,
      Moshi moshi) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient, environment, moshi);
    // Stops with an exception if the module method returned null, instead of handing null to every
    // dependent API factory.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
