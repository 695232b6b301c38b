/*
 * Hilt base for the new-group bottom sheet. It builds a fragment component lazily and, on the
 * first attach, injects an analytics tracker and a keyboard helper into the NewGroupDialog
 * subclass. Each onAttach builds a component-aware context wrapper once through initContext and
 * then calls inject, in that order. getContext, the default view model factory and
 * onGetLayoutInflater all hand out that wrapper or wrap their result with the component.
 */
package app.groups.newgroup;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.core.KeyboardHelper;

import app.graphql.FragmentComponent;
import app.graphql.AppComponent2;

import app.analytics2.AnalyticsTracker;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseTrackedBottomSheetFragment;

import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupDialog;

public abstract class InjectableDialogFragment extends BaseTrackedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Monitor used only while fragmentComponentManager is first created.
     */
    public final Object fragmentComponentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (fragmentComponentManager == null) {
            synchronized (fragmentComponentLock) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt-provided view models be created through this fragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper contextHelper;

    /**
     * Set from the get-context fix flag. When true, getContext still returns the wrapper after
     * super.getContext() becomes null.
     */
    public boolean contextReady;
    /**
     * Guards inject so that the second onAttach overload does not reassign the dependencies.
     */
    public boolean injected = false;

    /* Context related methods */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a second attach to a different activity than the one the existing wrapper
        // resolves to.
        Preconditions.checkState(contextHelper == null || FragmentComponentManager.findActivity(contextHelper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the fix flag was not disabled at
        // wrapper creation.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initContext();
            return contextHelper;
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            Object injectable = generatedComponent();
            // The cast requires the concrete class to be NewGroupDialog; any other subclass throws
            // ClassCastException here.
            NewGroupDialog newGroupDialog = (NewGroupDialog) this;
            AppComponent2 appComponent = ((FragmentComponent) injectable).appContainer;
            newGroupDialog.analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
            newGroupDialog.keyboardManager = (KeyboardHelper) appComponent.keyboardHelperProvider.get();
        }

    }

    public final void initContext() {
        // The wrapper is built once, on the first attach or getContext, and reused for the
        // fragment's lifetime.
        if (contextHelper == null) {
            Context context = super.getContext();
            contextHelper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /* LayoutInflater related methods */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterO = super.onGetLayoutInflater(bundle);
        // Inflated views receive the component-aware context rather than the plain host context.
        return inflaterO.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterO, this));
    }
}
