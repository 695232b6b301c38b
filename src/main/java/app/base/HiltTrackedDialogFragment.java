package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.analytics2.AnalyticsTracker;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

/**
 * Hilt base shared by the dialogs built on BaseDialogFragment whose Hilt base the first commit does not hold (account
 * selection, an emergency recipient's sent log, the privacy policy, the pass): routes the dialog's context and inflater through
 * a component-aware wrapper, gives it the app's view-model factory and injects, once, the analytics BaseDialogFragment
 * reads, then the dialog's own fields through {@link #injectMembers}.
 */
public abstract class HiltTrackedDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /** volatile so the double-checked creation below hands other threads a fully built instance. */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextHelper;

    public boolean contextReady;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper stays bound to the first activity, so attaching to a different one fails here.
        Preconditions.checkState(contextHelper == null || FragmentComponentManager.findActivity(contextHelper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // A detached dialog reports no context unless its context was a legacy one.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextHelper;
    }

    public final void inject() {
        // Both onAttach overloads call this; the flag makes injection run once.
        if (!injected) {
            injected = true;
            AppComponent2 appComponent = ((FragmentComponent) generatedComponent()).appContainer;
            analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
            injectMembers(appComponent);
        }
    }

    /** Sets the dialog's own injected fields from the graph; the dialogs on this base have none yet. */
    protected void injectMembers(AppComponent2 appComponent) {
    }

    public final void initContext() {
        // Wrapper and legacy flag are made together on first use and never replaced.
        if (contextHelper == null) {
            contextHelper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapped context, so they resolve the same components as this dialog.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
