/*
 * Supplies a dialog fragment with a Hilt component, a component-aware context and one-time
 * injection of an analytics tracker into DeleteAccountFragment. Both onAttach overloads build the
 * context wrapper first and then inject. getContext returns that same cached wrapper, while
 * onGetLayoutInflater wraps each inflater afresh. The component manager is created lazily under a
 * lock on the first generatedComponent call, which inject triggers.
 */
package app.deleteaccount;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.base.BaseDialogFragment;
import app.graphql.FragmentComponent;
import app.analytics2.AnalyticsTracker;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Lock for the one-time creation of fragmentComponentManager; being final, it is the same
     * object for every thread.
     */
    public final Object fragmentComponentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips locking once the manager exists; the locked recheck stops two
        // threads from both creating one.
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
     * Null until initializeComponentContext first runs; after that it is kept for the fragment's
     * lifetime.
     */
    public ContextWrapper contextWrapper;

    public boolean keepsContext;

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
        // A repeat attach must come from the activity that the existing wrapper already belongs
        // to, or the state check fails.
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
        initializeComponentContext();
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so later calls, including those from getContext,
        // keep the same one.
        if (this.contextWrapper == null) {
            Context ctx = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);
            this.keepsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before the component lookup, so even a throwing lookup is not retried on a later
            // attach.
            this.injected = true;
            // This object must be a DeleteAccountFragment and the component a FragmentComponent,
            // or the casts below throw ClassCastException.
            Object component = generatedComponent();
            ((DeleteAccountFragment) this).analytics = (AnalyticsTracker) ((FragmentComponent) component).appContainer.analyticsProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each inflater gets a new wrapper from the component manager rather than the cached
        // contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
