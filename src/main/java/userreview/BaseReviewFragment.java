/*
 * Gives ReviewFragment its Hilt wiring. A lazily built FragmentComponentManager supplies the
 * fragment component, and inject() copies the analytics tracker and the office location manager
 * from its app component into the subclass's fields. Each onAttach overload first wraps the attach
 * context through initContext() and then injects. getContext() and the layout inflater hand out
 * wrapped contexts, so lookups made through them reach the fragment's component. The cast in
 * inject() throws unless the instance is a ReviewFragment.
 */
package userreview;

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

import app.base.BaseFragment;
import app.analytics2.AnalyticsTracker;
import app.account.LocationManager2;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment;

/**
 * Hilt base of ReviewFragment: wires context, inflater and view-model factory, and sets the fields
 * BaseFragment reads (analytics, officeLocationManager) from the graph (as splash.AmenityFragment does for SplashFragment).
 */
public abstract class BaseReviewFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Built on the first generatedComponent() call. It is volatile so that a thread reading it
     * outside the lock sees the fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextHelper;

    /**
     * Taken from FragmentGetContextFix. When true, getContext() keeps returning the wrapper even
     * after the base context is gone.
     */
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
        // A repeated attach is accepted only for the activity the existing wrapper was built
        // around. A fragment reattached to another activity fails here.
        Preconditions.checkState(contextHelper == null || FragmentComponentManager.findActivity(contextHelper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // The fragment is detached and the flag is not set, so it reports no context, as a plain
        // fragment does.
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
            ReviewFragment fragment = (ReviewFragment) this;
            // The cast assumes the manager's component is a FragmentComponent whose appContainer
            // holds both providers.
            AppComponent2 appComponent = ((FragmentComponent) generatedComponent()).appContainer;
            fragment.analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
            fragment.officeLocationManager = (LocationManager2) appComponent.officeLocationManagerProvider.get();
        }
    }

    public final void initContext() {
        if (contextHelper == null) {
            // The wrapper is built once, from the context of the first attach, and later attaches
            // keep it.
            contextHelper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so that two threads racing past the outer check
                // build only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass's default factory rather than replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper of itself, so views inflated for this fragment
        // carry the fragment's component in their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
