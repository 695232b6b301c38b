/*
 * Supplies Hilt dependency injection for the profile fragment. On attach it wraps the fragment's
 * context, lazily builds one Hilt component manager per fragment, and injects the analytics
 * tracker and the office location manager once. Both onAttach overloads create the wrapper before
 * injecting. getContext and onGetLayoutInflater hand out wrapped contexts so lookups and inflated
 * views see them. The concrete subclass must be ProfileFragment, since inject casts this to it.
 */
package app.profile;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.graphql.FragmentComponent;
import app.graphql.AppComponent2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.base.BaseFragment;
import app.account.LocationManager2;
import com.mireno.app.ui.screens.profile.ProfileFragment;

public abstract class HiltProfileFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is made; when it is true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean contextInjected;

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();
    /**
     * Makes inject run only once, so a second onAttach does not fetch the dependencies again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Fails only when an existing wrapper belongs to a different activity; the first attach,
        // with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless contextInjected keeps the wrapper in use.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models obtained through this fragment go through
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built from the base context, so it has to run after super.onAttach; the null check
            // makes every later call reuse the first wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            Object component = generatedComponent();
            // Throws ClassCastException unless the concrete fragment is a ProfileFragment.
            BaseFragment fragment = (ProfileFragment) this;
            AppComponent2 unsafeCasted = ((FragmentComponent) component).appContainer;
            // Each dependency comes from a provider on the component's app container, and injected
            // is set first, so each get runs at most once per fragment.
            fragment.analytics = (AnalyticsTracker) unsafeCasted.analyticsProvider.get();
            fragment.officeLocationManager = (LocationManager2) unsafeCasted.officeLocationManagerProvider.get();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone whose context is wrapped for this fragment, so views it inflates receive
        // that context; the original inflater keeps its own.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
