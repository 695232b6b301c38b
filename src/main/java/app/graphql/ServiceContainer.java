/*
 * Retained-scope container built from the app component. It hands out ActivityComponent builders
 * and supplies the retained lifecycle. Each activity component built here gets this container and
 * its app component. The lifecycle comes from a DoubleCheck-wrapped DefaultFactoryProvider, so the
 * first getActivityRetainedLifecycle() call makes one RetainedLifecycleImpl and later calls on the
 * same container return that same instance.
 */
package app.graphql;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServiceContainer implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * Set by the field initializer before the constructor body runs. The anonymous builder passes
     * it on.
     */
    public final ServiceContainer self = this;

    public final AppComponent2 appComponent;

    public final Provider factoryProvider;

    public ServiceContainer(AppComponent2 appComponent) {
        this.factoryProvider = DoubleCheck.provider(new DefaultFactoryProvider());
        this.appComponent = appComponent;
    }

    /** Builds the component of one activity under this retained one. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored, and returning this lets build() be chained.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build() gives a new ActivityComponent, but all of them share this container
                // and its appComponent.
                return new ActivityComponent(appComponent, self);
            }
        };
    }

    /** The lifecycle that ends when the activity is finished rather than recreated. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the wrapped provider only makes RetainedLifecycleImpl objects.
        return (ActivityRetainedLifecycle) factoryProvider.get();
    }
}
