package app.graphql;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Component of one service. Keeps one AppComponent2, whose providers fill the services' fields,
 * and the service-scoped account authenticator.
 */
public final class AppComponentHolder implements ServiceComponent, GeneratedComponent {

  public final AppComponent2 component;
  public final Provider holderProvider;

  public AppComponentHolder(final AppComponent2 component) {
    this.component = component;
    // Built once per holder, with id 0 for the holder factory.
    holderProvider = DoubleCheck.provider(new HolderProviderFactory(component, 0));
  }
}
