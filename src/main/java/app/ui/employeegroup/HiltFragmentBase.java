/*
 * Hilt base for EmployeeGroupDetailFragment. Each onAttach wraps the host context once, then
 * injects once, so initializeContext must run before inject. Injection fetches the lazily built
 * generated component and copies the analytics tracker and location manager from its appContainer
 * providers into the fragment's fields. getContext and the layout inflater both hand out the
 * component-aware wrapper instead of the raw context.
 */
package app.ui.employeegroup;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.account.LocationManager2;
import app.analytics2.AnalyticsTracker;
import app.base.BaseFragment;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean contextSupported;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        // If a wrapper already exists it must belong to this same activity; otherwise the check
        // fails, because the cached wrapper and injected fields would point at the old host.
        Preconditions.checkState(
                componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds one manager even under concurrent
        // calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and no support flag, this returns null instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !contextSupported) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // The wrapper and the support flag are set once, together; later attaches reuse both.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before injecting so a second onAttach skips injection; the cast requires this to
            // be an EmployeeGroupDetailFragment.
            injected = true;
            Object touchedViewFuture = generatedComponent();
            EmployeeGroupDetailFragment fragment = (EmployeeGroupDetailFragment) this;
            AppComponent2 appContainer = ((FragmentComponent) touchedViewFuture).appContainer;
            fragment.analytics = (AnalyticsTracker) appContainer.analyticsProvider.get();
            fragment.officeLocationManager = (LocationManager2) appContainer.locationManagerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater makes views inflated by this fragment receive the component-aware
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
