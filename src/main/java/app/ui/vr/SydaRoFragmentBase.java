/*
 * Gives SydaRoFragment a Hilt component, a context wrapped by that component's manager and a
 * single injection of its analytics tracker and office location manager. Either onAttach overload
 * first builds the wrapper and then injects. getContext hands back the cached wrapper, and
 * onGetLayoutInflater wraps each inflater separately. The component manager is created on first
 * demand through a double-checked volatile field guarded by componentLock.
 */
package app.ui.vr;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.account.LocationManager2;
import app.base.BaseFragment;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;
import app.analytics2.AnalyticsTracker;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment;

public abstract class SydaRoFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Built from the first base context seen and reused afterwards.
     */
    public ContextWrapper contextWrapper;

    /**
     * Chosen along with the wrapper; when true, getContext still returns the wrapper after the
     * base context is gone.
     */
    public boolean keepsContext;

    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;

    /**
     * Becomes true before the component is fetched, so inject does its work at most once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Reattaching is accepted only when no wrapper exists yet or the wrapper's activity is the
        // one now attaching; anything else fails the state check.
        boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    // Once detached, the wrapped context is only returned if the helper allowed keeping it.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.keepsContext) {
            return null;
        }
        // Builds the wrapper if onAttach has not done so yet.
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The repeat check inside the lock keeps two threads from creating separate
                // managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands view-model creation to Hilt's fragment factory, keeping the superclass factory as
        // its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds anything; later calls leave the wrapper and the flag
        // unchanged.
        if (this.contextWrapper == null) {
            Context ctx = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);
            this.keepsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            // This base works only for SydaRoFragment; any other subclass fails this cast.
            BaseFragment fragment = (SydaRoFragment) this;
            // The component must be a FragmentComponent; both values come from the providers in
            // its appContainer.
            AppComponent2 appComponent2 = ((FragmentComponent) component).appContainer;
            fragment.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
            fragment.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Uses a fresh wrapper around the inflater instead of the cached contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
