/*
 * Gives the employee schedule page fragment its Hilt wiring. On attach, the host context is
 * wrapped in a component context, and then analytics and the office location manager are copied
 * from the singleton component into the fragment. getContext, the layout inflater and the
 * ViewModel factory are all routed through that wrapper or Hilt's factory.
 */
package zalbevik;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.account.LocationManager2;
import app.analytics2.AnalyticsTracker;
import app.base.BaseFragment;
import app.graphql.FragmentComponent;
import app.graphql.AppComponent2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fields are injected on first attach, and the cast in inject means only
 * EmployeeSchedulePageFragment (the employee schedule page) may extend this.
 */
public abstract class Hilt_EmployeeSchedulePageFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context, not
     * whether injection ran; injectionDone records that.
     */
    public boolean injected;
    /**
     * The volatile field plus the second check inside the componentLock block create the manager
     * at most once, even when threads race.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and null is returned unless the flag is set;
        // once attached, the wrapper is returned instead of the raw host context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs only while no wrapper exists, so a later attach keeps the first wrapper and flag.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call this, and Fragment.onAttach(Context) also calls
        // onAttach(Activity) when an activity hosts it, so this flag keeps the fields from being
        // set twice.
        if (!this.injectionDone) {
            this.injectionDone = true;
            Object injector = generatedComponent();
            BaseFragment fragment = (EmployeeSchedulePageFragment) this;
            AppComponent2 singletonComponent = ((FragmentComponent) injector).appContainer;
            // Both fields come from providers on the singleton component, reached through the
            // fragment component's appContainer.
            fragment.analytics = (AnalyticsTracker) singletonComponent.analyticsProvider.get();
            fragment.officeLocationManager = (LocationManager2) singletonComponent.officeLocationManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Reattaching to a different activity fails here with IllegalStateException, while a first
        // attach, with no wrapper yet, passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a Hilt wrapper around the inflater, so views inflated from it see the
        // fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
