/*
 * Base fragment that wires Hilt into its lifecycle. On attach it first wraps the host context
 * once, then injects fields once by reading providers from the generated component. The
 * FragmentComponentManager is built lazily under double-checked locking. getContext returns the
 * wrapped context, and inflated views get a cloned inflater bound to a Hilt wrapper. View models
 * are created through Hilt's fragment factory. The order matters: the context wrapper must exist
 * before injection runs.
 */
package app.permission.intents;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.graphql.FragmentComponent;
import app.graphql.AppComponent2;

import app.base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account.LocationManager2;

import app.analytics2.AnalyticsTracker;
public abstract class HiltComponentFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        // If a wrapper already exists, this re-attach must come from the same activity; a fragment
        // kept across activities fails with IllegalStateException.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach this returns null. After that, the wrapper stays returned while
        // contextInitialized is true, even once the base context is gone.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // The wrapper is built only on the first call; later attaches reuse it without rechecking
        // the context.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag records whether the get-context fix is disabled, and getContext reads it to
            // decide whether to return null.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag is set before the component lookup, so the second onAttach callback never
        // injects again.
        if (!injected) {
            injected = true;
            GeneratedComponent component = (GeneratedComponent) generatedComponent();
            // The cast requires the concrete subclass to be SettingsFragment; any other subclass
            // fails with ClassCastException on first injection.
            BaseFragment fragment = (SettingsFragment) this;
            AppComponent2 appComponent = ((FragmentComponent) component).appContainer;
            fragment.analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
            fragment.officeLocationManager = (LocationManager2) appComponent.officeLocationManagerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt wrapper gives views inflated by this fragment a context
        // that can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
