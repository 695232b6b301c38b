/*
 * Hilt base for a bottom-sheet fragment: it lazily builds the fragment's dependency component,
 * wraps the host context so lookups go through that component, and injects an analytics tracker
 * and keyboard helper into the DeliveryNotesFragment subclass once. Both onAttach overloads first
 * build the context wrapper, then inject. getContext and onGetLayoutInflater hand out the wrapper
 * in place of the raw host context.
 */
package app.scan.deliverynotes;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.core.KeyboardHelper;

import app.graphql.FragmentComponent;

import app.base.BaseTrackedBottomSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics2.AnalyticsTracker;
public abstract class HiltFragmentBase extends BaseTrackedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Monitor guarding the one-time creation of fragmentComponentManager in generatedComponent.
     */
    public final Object fragmentComponentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists; the inner check, under the lock,
        // keeps two racing first callers from both creating one.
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
        // Wraps the default factory so ViewModels obtained from this fragment can be supplied by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Host context wrapped by FragmentComponentManager; null until ensureComponentContext first
     * runs.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    public boolean usesHiltContext;
    /**
     * Set by inject so that a later attach does not inject the fields a second time.
     */
    public boolean injected;

    public HiltFragmentBase() {
        this.injected = false;
    }
    
    /**
     * Builds the wrapper only on the first call; later calls keep it, which is why a re-attach
     * must be to the same activity.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity is rejected, because the kept wrapper would
        // still point at the first one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }
    
    @Override
    public final Context getContext() {
        // With no host context and the flag false, this returns null like a detached fragment;
        // otherwise it returns the wrapper.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        this.ensureComponentContext();
        return (Context)this.componentContext;
    }
    
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            final Object componentManagerHolder = this.generatedComponent();
            // Both casts require that the concrete fragment is a DeliveryNotesFragment and the
            // component a FragmentComponent; anything else throws ClassCastException here.
            final DeliveryNotesFragment fragment = (DeliveryNotesFragment)this;
            final FragmentComponent fragmentComponent = (FragmentComponent)componentManagerHolder;
            fragment.analytics = (AnalyticsTracker)fragmentComponent.appContainer.analyticsTracker.get();
            fragment.keyboardManager = (KeyboardHelper)fragmentComponent.appContainer.keyboardHelper.get();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a component-backed context so views inflated by this fragment
        // can resolve Hilt dependencies.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
