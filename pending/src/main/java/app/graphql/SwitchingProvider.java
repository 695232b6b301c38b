/*
 * get() picks its result by the id fixed at construction, and the delegate must match that id's
 * type or the cast fails. Id 0 wraps an AppComponent's application context in a new ContextService
 * on every call, and any other id returns a FirebasePerformance_Factory's result.
 */
package app.graphql;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.services.ContextService;
import com.google.firebase.perf.FirebasePerformance_Factory;

public final class SwitchingProvider implements Provider<Object> {

    public final int id;

    public final Object delegate;

    @Override
    public final Object get() {
        switch (id) {
            case 0: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(((AppComponent) delegate).contextModule);
                // A null context stops here, before any ContextService is built.
                Preconditions.checkNotNullFromProvides(context);
                return new ContextService(context);
            }

            default:
                return ((FirebasePerformance_Factory) delegate).get();
        }
    }

    public SwitchingProvider(Object delegate, int id) {
        this.id = id;
        this.delegate = delegate;
    }
}
