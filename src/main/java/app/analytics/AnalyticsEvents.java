package app.analytics;

import app.graphql.AppComponent2;
import app.graphql.ProviderFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Shared static helpers. create() is the singleton component's scoped-provider step: the binding
 * with the given id, built once on first get() and then kept.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    public static Provider<Object> create(AppComponent2 component, int id) {
        return DoubleCheck.provider(new ProviderFactory(component, id));
    }
}
