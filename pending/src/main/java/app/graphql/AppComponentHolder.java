package app.graphql;

import app.account.AccountListener;
import app.component.ResourceReleaser;
import app.navigation2.NavigationHandler;
import app.provider.Provider;
import app.provider.Providers;
import app.signin.SignInDelegate;
import app.signin.SignInListener;

/**
 * Keeps one AppComponent2. It declares no methods, so every method of the interfaces it lists must
 * have a default body.
 */
public final class AppComponentHolder implements
    AccountListener,
    NavigationHandler,
    SignInListener,
    SignInDelegate,
    ResourceReleaser {

  public final AppComponent2 component;
  public final Provider holderProvider;

  public AppComponentHolder(final AppComponent2 component) {
    this.component = component;
    // Built once per holder, with id 0 for the holder factory.
    holderProvider = Providers.create(new HolderProviderFactory(component, 0));
  }
}
