/*
 * Base for PermissionFragment that plugs it into Hilt. On attach, it wraps the host context in a
 * component-manager ContextWrapper, then injects the analytics tracker and office location manager
 * once. initializeComponentManager must come before inject. The fragment component is created
 * lazily under double-checked locking, and getContext and the inflater hand out the wrapped
 * context.
 */
package app.permission;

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

import com.mireno.app.ui.screens.permission.permission.fragments.PermissionFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class PermissionFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Read once from the Hilt flag. While it is false, getContext returns null after the base
     * context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile, so a manager published inside the lock is seen by threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManagerLazy;
    /**
     * Prevents a second injection when both onAttach overloads run.
     */
    public boolean injected = false;
    /**
     * This lock guards only the creation of componentManagerLazy.
     */
    public final Object lock = new Object();

    public ContextWrapper componentManager;

    public final Object generatedComponent() {
        // The outer test avoids locking after creation, and the inner test stops a second
        // construction by a racing thread.
        if (componentManagerLazy == null) {
            synchronized (lock) {
                if (componentManagerLazy == null) {
                    componentManagerLazy = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerLazy.generatedComponent();
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle arguments) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(arguments);
        // Views are inflated with a clone of the inflater bound to the component wrapper.
        return localLayoutInflater.cloneInContext((FragmentComponentManager.createContextWrapper(localLayoutInflater, this)));
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper localComponentContextWrapper = componentManager;
        // A repeat attach must come from the activity the existing wrapper was built from, or this
        // check throws.
        Preconditions.checkState((localComponentContextWrapper == null || FragmentComponentManager.findActivity(localComponentContextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        inject();
    }

    public final Context getContext() {
        // If the fix is disabled, the wrapper is returned even after detach. Otherwise a missing
        // base context yields null.
        if ((super.getContext() == null) && (!this.disableGetContextFix)) {
            return null;
        }
        initializeComponentManager();
        return componentManager;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentManager() {
        // Only the first call sets the wrapper and flag, and later calls keep them.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            Object generatedComponent = generatedComponent();
            // The cast requires every concrete subclass to be PermissionFragment, or inject throws
            // ClassCastException.
            PermissionFragment permissionFragment = (PermissionFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent;
            AppComponent2 appComponent = fragmentComponent.appContainer;
            permissionFragment.analytics = (AnalyticsTracker) appComponent.analyticsTracker.get();
            // Both fields come from the same app-level container, reached through the fragment
            // component.
            permissionFragment.officeLocationManager = (LocationManager2) appComponent.officeLocationManager.get();
        }
    }
}
