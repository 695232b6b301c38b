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

    /**
     * The navigation-args check of a generated Args.fromBundle: sets the class loader of
     * {@code argsClass} on the bundle, then tells whether it holds {@code key}.
     * {@code parameterName} names the bundle in the null check.
     */
    public static boolean containsArgument(android.os.Bundle bundle, String parameterName, Class<?> argsClass, String key) {
        java.util.Objects.requireNonNull(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
