/*
 * Builds a MapsVersioningApi from a Retrofit instance for Dagger. Each get() call pulls a Retrofit
 * from the stored provider and passes it to the static provideMapsVersioningApi(). That method
 * delegates to the NetworkModule singleton and rejects a null result.
 */
package com.mireno.services.apis.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.mireno.services.apis.MapsVersioningApi;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMapsVersioningApiFactory implements Factory<MapsVersioningApi> {
  /**
   * The provider is queried on each get() call, not at construction, so the Retrofit is resolved
   * only when the API is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public MapsVersioningApi get() {
    return provideMapsVersioningApi(retrofitProvider.get());
  }

  public NetworkModule_ProvideMapsVersioningApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideMapsVersioningApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMapsVersioningApiFactory(retrofitProvider);
  }

  public static MapsVersioningApi provideMapsVersioningApi(Retrofit retrofit) {
    MapsVersioningApi api = NetworkModule.INSTANCE.provideMapsVersioningApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
