/*
 * Base for a bottom-sheet dialog that wires in Hilt. It lazily builds a fragment component and
 * wraps the host context so that getContext and inflated views see that component. On attach it
 * calls the superclass first, then creates the wrapper from the now-present host context, then
 * injects the analytics tracker once.
 */
package app.hilt.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

import app.analytics2.AnalyticsTracker;
import app.base.BaseTrackedBottomSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionDialog;

public abstract class InjectedDialogBase extends BaseTrackedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Monitor used only for the one-time creation inside generatedComponent.
     */
    public final Object fragmentComponentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (fragmentComponentManager == null) {
            synchronized (fragmentComponentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so that injectable view models are built from the component
        // and other view models fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wrapper around the host context, created once and then returned by getContext from that
     * point on.
     */
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix; when true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean contextInitialized;
    /**
     * Lets inject run only once, even when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Must come first: the superclass attach supplies the host context that
        // ensureComponentContext wraps.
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
        // Inflating through a clone bound to a component-aware wrapper lets views built by this
        // fragment reach the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag off, null is returned rather than the old wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        // Later calls reuse the first wrapper even if the host changes, which is why
        // onAttach(Activity) checks the activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        FragmentComponent component = (FragmentComponent) generatedComponent();
        // Casts to the concrete dialog, so any other subclass throws ClassCastException here.
        GroupActionDialog dialog = (GroupActionDialog) this;
        AppComponent2 appComponent = component.appContainer;
        dialog.analytics = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
    }
}
