/*
 * Hilt base for a dialog fragment: it builds the fragment component lazily, wraps the context and
 * inflater around it, and injects the analytics tracker on attach. Both onAttach overloads call
 * super.onAttach, then ensureComponent, then inject, so the context wrapper exists before
 * injection. The runtime class must be MapFilterSelectorFragment, because inject casts this to
 * one.
 */
package filterselector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.graphql.FragmentComponent;

import app.base.BaseDialogFragment;

import app.analytics2.AnalyticsTracker;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorFragment;

public abstract class HiltFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists; the second check under the
        // lock stops two threads from each creating one.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Copied from FragmentGetContextFix when the wrapper is built; together with a null base
     * context, it decides whether getContext returns null.
     */
    public boolean contextAttached;
    public ContextWrapper hiltContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so null is returned unless the flag is set;
        // otherwise callers get the wrapper, not the base context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureComponent();
        return this.hiltContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here see a ContextWrapper around the base inflater's context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureComponent() {
        // Built only once; onAttach(Activity) later checks this first wrapper against the activity
        // being attached.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag limits injection to one run, however many onAttach paths reach this method.
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            ((MapFilterSelectorFragment) this).analytics = (AnalyticsTracker) ((FragmentComponent) injector).appContainer.analyticsTrackerProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltContext;
        // A wrapper from an earlier attach must resolve to this same activity, or checkState
        // throws with the given message.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        inject();
    }
}
