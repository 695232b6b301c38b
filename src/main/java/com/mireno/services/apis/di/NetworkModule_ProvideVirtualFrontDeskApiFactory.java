/*
 * Supplies the VirtualFrontDeskApi binding from a Retrofit instance. The stored retrofitProvider
 * is queried on every get() call. The static provideVirtualFrontDeskApi() forwards that Retrofit
 * to the NetworkModule singleton and checks the result for null before returning it.
 */
package com.mireno.services.apis.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.mireno.services.apis.VirtualFrontDeskApi;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideVirtualFrontDeskApiFactory implements Factory<VirtualFrontDeskApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public VirtualFrontDeskApi get() {
    return provideVirtualFrontDeskApi(retrofitProvider.get());
  }

  public NetworkModule_ProvideVirtualFrontDeskApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideVirtualFrontDeskApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideVirtualFrontDeskApiFactory(retrofitProvider);
  }

  public static VirtualFrontDeskApi provideVirtualFrontDeskApi(Retrofit retrofit) {
    VirtualFrontDeskApi api = NetworkModule.INSTANCE.provideVirtualFrontDeskApi(retrofit);
    // A null from the module method ends here with an exception rather than reaching callers.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
