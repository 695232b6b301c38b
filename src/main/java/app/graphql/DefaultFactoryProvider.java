/*
 * Makes a new RetainedLifecycleImpl on each get(). ServiceContainer's DoubleCheck wrapper keeps
 * the first one.
 */
package app.graphql;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class DefaultFactoryProvider implements Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
