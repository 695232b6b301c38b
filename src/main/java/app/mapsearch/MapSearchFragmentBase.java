/*
 * Hilt wiring for MapSearchFragment. The fragment component is built lazily, the fragment's
 * context and layout inflater are wrapped in component-aware wrappers, and fields are injected
 * once on attach. Both onAttach overloads create the context wrapper before calling inject, and
 * getContext returns that wrapper rather than the raw host context. inject casts this to
 * MapSearchFragment, so only that class can use this base.
 */
package app.mapsearch;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.base.BaseDialogFragment;
import app.core.KeyboardHelper;
import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;
import app.analytics2.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mireno.app.ui.screens.maps.search.MapSearchFragment;

public abstract class MapSearchFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /** Builds this fragment's component on first use; volatile for the double-checked creation. */
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Shared lock for the one-time creation of fragmentComponentManager. It is final, so every
     * thread synchronizes on the same object.
     */
    public final Object fragmentComponentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The check outside the lock skips locking once the manager exists. The second check
        // inside the lock stops two racing threads from each creating a manager.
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
        // Wraps the inherited factory through Hilt, so view models requested by this fragment can
        // come from the component graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Created once by initComponentContext and returned by getContext. onAttach(Activity) compares
     * its activity against the one passed in.
     */
    public ContextWrapper componentContext;
    /**
     * Guards inject so dependencies are resolved only once, even when onAttach runs again.
     */
    public boolean injected;
    /**
     * Taken from the FragmentGetContextFix flag. When it is true, getContext keeps returning the
     * wrapper after the host context is gone.
     */
    public boolean retainContext;

    public MapSearchFragmentBase() {
        super();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;

        // Re-attaching is allowed only to the same activity the existing wrapper was built for. A
        // different activity fails checkState with the message below.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        Context baseContext = super.getContext();

        // With no host context, this returns null unless retainContext is set. In that case the
        // stored wrapper is returned.
        if (baseContext == null && !retainContext) {
            return null;
        }

        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Runs only on the first call. Later attaches reuse the first wrapper and the first flag
        // value.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            retainContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before the component is fetched, so any later call skips this block.
            this.injected = true;

            Object injector = generatedComponent();
            // Fails with ClassCastException for any subclass other than MapSearchFragment.
            MapSearchFragment fragment = (MapSearchFragment) this;
            AppComponent2 appContainer = ((FragmentComponent) injector).appContainer;

            // Inject the analytics tracker from the component graph
            fragment.analytics = (AnalyticsTracker) appContainer.analyticsProvider.get();

            // The keyboard helper is resolved from the graph but not kept
            KeyboardHelper keyboardHelper = (KeyboardHelper) appContainer.keyboardHelperProvider.get();
        }
    }

    // Wrap the inflater context
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater original = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component-aware wrapper, so views inflated for this
        // fragment see the same component context as getContext.
        ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(original, this);
        return original.cloneInContext(wrapper);
    }
}
