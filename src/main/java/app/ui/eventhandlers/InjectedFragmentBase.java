/*
 * Hilt base for a regular fragment that lazily creates its fragment component and exposes the host
 * context through a component-aware wrapper. On either attach path it runs the superclass attach,
 * builds the wrapper from the host context, and then injects the analytics tracker and office
 * location manager from the application component. Injection casts to AddProfilePhotoFragment, so
 * that is the only subclass this base supports.
 */
package app.ui.eventhandlers;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

import app.analytics2.AnalyticsTracker;
import app.account.LocationManager2;

import app.base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoFragment;

public abstract class InjectedFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureComponentContext and returned by getContext from then on; it is never
     * cleared.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix; when true, getContext still returns the wrapper after the
     * host context becomes null.
     */
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock held only while the component manager is first created.
     */
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one run even if both attach overloads are called for the same attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Runs before the wrapper is built because the superclass attach is what makes the host
        // context available.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // Fails if a wrapper already exists and FragmentComponentManager.b of it is not this activity, which happens
        // when the fragment is reattached after being retained.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper bound to this fragment, so inflated views can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field ensures only one FragmentComponentManager is created, even with
        // concurrent callers.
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
        // Null is returned only when there is no host context and the flag is off; otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers injection-aware view model creation over the inherited factory, which still
        // handles view models that are not injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // The wrapper captures the host context present at this moment; later host changes do
            // not replace it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (injected) {
            return;
        }
        // Marked before the component lookups, so any re-entrant call returns at the check above.
        injected = true;
        FragmentComponent component = (FragmentComponent) generatedComponent();
        // Cast to the concrete onboarding fragment; any other subclass fails here with
        // ClassCastException.
        BaseFragment fragment = (AddProfilePhotoFragment) this;
        AppComponent2 appComponent = component.appContainer;
        fragment.analytics = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
        // Both injected fields come from providers on the same application component reached
        // through the fragment component.
        fragment.officeLocationManager = (LocationManager2) appComponent.locationManagerProvider.get();
    }
}
