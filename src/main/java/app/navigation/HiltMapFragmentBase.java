/*
 * Gives the map fragment a Hilt component and a wrapped host context, and fills in its
 * dependencies when it attaches. Both onAttach overloads wrap the context first and then inject,
 * and the injected flag limits injection to one run per instance. getContext, the view-model
 * factory and the layout inflater all hand out the wrapped context or Hilt-aware objects instead
 * of the superclass ones.
 */
package app.navigation;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.analytics2.AnalyticsTracker;
import app.base.BaseFragment;

import app.sync2.RoomBookingChecker;

import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

import app.account.LocationManager2;
import app.account.RoomMeetingsState;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.maps.MapFragment;

public abstract class HiltMapFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by initHostContext and then returned from getContext.
     */
    public ContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the wrapper even after the superclass context becomes
     * null.
     */
    public boolean chContextReady;
    /**
     * Declared volatile so a thread that sees it as non-null also sees the fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHostContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is accepted only for the activity that the existing wrapper already
        // belongs to.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHostContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking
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
        // Before the first attach, or after detach when the fix is on, this returns null instead
        // of the cached wrapper.
        if (super.getContext() == null && !this.chContextReady) {
            return null;
        }
        initHostContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initHostContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.chContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before the providers are resolved, so a repeated onAttach returns at once.
            this.injected = true;
            Object mapComponent = generatedComponent();
            // This cast means only MapFragment can extend this base; any other subclass fails here
            // with a ClassCastException.
            MapFragment fragment = (MapFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) mapComponent;
            AppComponent2 appComponent2 = fragmentComponent.appContainer;
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) appComponent2.analyticsProvider.get();
            fragment.analytics = analyticsTracker;
            fragment.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
            // A new RoomBookingChecker is built on each injection around whatever
            // RoomMeetingsState the provider returns.
            fragment.lastBinding = new RoomBookingChecker((RoomMeetingsState) appComponent2.roomMeetingsStateProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned with the Hilt wrapper so that views inflated by this fragment get the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
