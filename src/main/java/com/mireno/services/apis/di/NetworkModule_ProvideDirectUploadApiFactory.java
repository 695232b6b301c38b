/*
 * Supplies a DirectUploadApi to Dagger by asking the NetworkModule singleton for it, with no
 * inputs. The factory holds no state, so create() returns one shared instance from InstanceHolder.
 * get() and the static provideDirectUploadApi() produce the same result.
 */
package com.mireno.services.apis.di;

import dagger.internal.Preconditions;

import com.mireno.services.apis.DirectUploadApi;

import dagger.internal.Factory;

public final class NetworkModule_ProvideDirectUploadApiFactory implements Factory<DirectUploadApi> {
  @Override
  public DirectUploadApi get() {
    return provideDirectUploadApi();
  }

  public static NetworkModule_ProvideDirectUploadApiFactory create() {
    return InstanceHolder.instance();
  }

  public static DirectUploadApi provideDirectUploadApi() {
    DirectUploadApi api = NetworkModule.INSTANCE.provideDirectUploadApi();
    // Throws if the module method returned null, so a null never enters the object graph.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideDirectUploadApiFactory INSTANCE = new NetworkModule_ProvideDirectUploadApiFactory();

    private InstanceHolder() {}

    public static NetworkModule_ProvideDirectUploadApiFactory instance() {
      return INSTANCE;
    }
  }
}
