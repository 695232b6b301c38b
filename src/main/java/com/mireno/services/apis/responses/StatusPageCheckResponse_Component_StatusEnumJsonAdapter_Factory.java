/*
 * Creates StatusPageCheckResponse.Component.StatusEnumJsonAdapter instances for Dagger by calling
 * the adapter's no-argument constructor. The factory has no fields, so create() returns one shared
 * instance from InstanceHolder. Each get() or newInstance() call, by contrast, builds a fresh
 * adapter.
 */
package com.mireno.services.apis.responses;

import dagger.internal.Factory;

public final class StatusPageCheckResponse_Component_StatusEnumJsonAdapter_Factory implements Factory<StatusPageCheckResponse.Component.StatusEnumJsonAdapter> {
  @Override
  public StatusPageCheckResponse.Component.StatusEnumJsonAdapter get() {
    return newInstance();
  }

  public static StatusPageCheckResponse_Component_StatusEnumJsonAdapter_Factory create() {
    return InstanceHolder.instance();
  }

  public static StatusPageCheckResponse.Component.StatusEnumJsonAdapter newInstance() {
    return new StatusPageCheckResponse.Component.StatusEnumJsonAdapter();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which Java class-initialization rules run
     * once, so the shared factory needs no locking.
     */
    private static final StatusPageCheckResponse_Component_StatusEnumJsonAdapter_Factory INSTANCE = new StatusPageCheckResponse_Component_StatusEnumJsonAdapter_Factory();

    private InstanceHolder() {}

    public static StatusPageCheckResponse_Component_StatusEnumJsonAdapter_Factory instance() {
      return INSTANCE;
    }
  }
}
