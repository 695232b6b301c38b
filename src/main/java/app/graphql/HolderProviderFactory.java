/*
 * Hands out one binding per integer id for the service component: get() switches on the id fixed
 * at construction and builds a new object on each call.
 */
package app.graphql;

import app.account.AccountAuthenticator;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

/**
 * The service component's provider switch: id 0 is the account authenticator that
 * EnvoyAuthenticatorService binds to.
 */
public final class HolderProviderFactory implements Provider<Object> {

    public final AppComponent2 component;

    public final int id;

    public HolderProviderFactory(AppComponent2 component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new AccountAuthenticator(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
            default:
                // Any id other than 0 is a wiring error, so it fails at once with the id as the
                // error's message.
                throw new AssertionError(id);
        }
    }
}
