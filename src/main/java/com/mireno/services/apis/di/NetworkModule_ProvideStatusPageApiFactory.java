/*
 * Supplies the StatusPageApi binding, which is built from a Moshi instance alone rather than from
 * Retrofit like the other APIs here. get() resolves Moshi from moshiProvider and passes it through
 * the static provideStatusPageApi() to the NetworkModule singleton, whose result must be non-null.
 */
package com.mireno.services.apis.di;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import com.mireno.services.apis.StatusPageApi;

import dagger.internal.Factory;

public final class NetworkModule_ProvideStatusPageApiFactory implements Factory<StatusPageApi> {
  private final Provider<Moshi> moshiProvider;

  @Override
  public StatusPageApi get() {
    return provideStatusPageApi(moshiProvider.get());
  }

  public NetworkModule_ProvideStatusPageApiFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static NetworkModule_ProvideStatusPageApiFactory create(Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideStatusPageApiFactory(moshiProvider);
  }

  public static StatusPageApi provideStatusPageApi(Moshi moshi) {
    StatusPageApi api = NetworkModule.INSTANCE.provideStatusPageApi(moshi);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
