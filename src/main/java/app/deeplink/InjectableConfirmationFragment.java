/*
 * Hilt base for the confirmation screen. It builds a fragment component lazily and, on the first
 * attach, injects an analytics tracker and an office location manager into the
 * ConfirmationFragment subclass. Each onAttach overload first builds a component-aware context
 * wrapper once through initContext and then calls inject, in that order. getContext, the default
 * view model factory and onGetLayoutInflater all hand out that wrapper or wrap their result with
 * the component.
 */
package app.deeplink;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.base.BaseFragment;

import app.graphql.FragmentComponent;
import app.graphql.AppComponent2;

import app.analytics2.AnalyticsTracker;
import app.account.LocationManager2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationFragment;

public abstract class InjectableConfirmationFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created lazily in generatedComponent; volatile so the unlocked first null check sees a fully
     * published manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Used only to guard the first creation of componentManager.
     */
    public final Object componentLock;

    public ContextWrapper contextHelper;

    /**
     * True when the get-context fix flag is disabled. getContext can then keep returning the
     * wrapper after the host context is gone.
     */
    public boolean contextReady;
    /**
     * Keeps dependencies from being set twice, since both onAttach overloads call inject.
     */
    public boolean injected = false;

    public InjectableConfirmationFragment() {
        componentLock = new Object();
    }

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

        // A repeat attach must come from the same activity the existing wrapper was built for;
        // otherwise checkState throws.
        Preconditions.checkState(contextHelper == null || FragmentComponentManager.findActivity(contextHelper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null. With contextReady false this returns
        // null; with it true the earlier wrapper is returned.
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
            // The cast assumes the concrete subclass is ConfirmationFragment; any other subclass
            // fails here with ClassCastException.
            ConfirmationFragment confirmationFragment = (ConfirmationFragment) this;
            // Both dependencies come from providers on the app-level container, which is reached
            // through the fragment component.
            AppComponent2 appComponent = ((FragmentComponent) injectable).appContainer;

            confirmationFragment.analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
            confirmationFragment.officeLocationManager = (LocationManager2) appComponent.officeLocationManagerProvider.get();
        }

    }

    public final void initContext() {
        // Only the first call builds the wrapper and later attaches reuse it; the
        // onAttach(Activity) check compares against this wrapper.
        if (contextHelper == null) {
            Context context = super.getContext();
            contextHelper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object object = componentLock;
            synchronized (object) {
                // Rechecked under the lock so that racing threads cannot build two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /* ViewModelFactory related methods */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /* LayoutInflater related methods */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterO = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware wrapper so that views inflated here get that
        // context.
        return inflaterO.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterO, this));
    }
}
