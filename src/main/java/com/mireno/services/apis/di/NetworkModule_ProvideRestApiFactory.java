/*
 * Supplies the RestApi binding. get() resolves a Retrofit from retrofitProvider and hands it to
 * the static provideRestApi(), which asks the NetworkModule singleton for the API and fails fast
 * on null.
 */
package com.mireno.services.apis.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.mireno.services.apis.RestApi;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestApiFactory implements Factory<RestApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public RestApi get() {
    return provideRestApi(retrofitProvider.get());
  }

  public NetworkModule_ProvideRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Returns a new factory on each call rather than a shared one, because each instance carries its
   * own Retrofit provider.
   */
  public static NetworkModule_ProvideRestApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRestApiFactory(retrofitProvider);
  }

  public static RestApi provideRestApi(Retrofit retrofit) {
    RestApi api = NetworkModule.INSTANCE.provideRestApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
