package com.mireno.app.ui.screens.directory.fragments.employeedetail;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.account.LocationManager2;

import app.base.BaseFragment;

import app.analytics2.AnalyticsTracker;

import app.graphql.AppComponent2;
import app.graphql.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


/**
 * Hilt base of {@link EmployeeDetailFragment} (the generated base no file holds): builds the component
 * lazily, keeps a derived context, gives the fragment Hilt's view model factory and injects its fields once.
 */
public abstract class EmployeeDetailBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper ctx = this.componentContext;
        // Re-attaching to a different activity fails here, because componentContext is built once
        // and kept.
        Preconditions.checkState(ctx == null || FragmentComponentManager.findActivity(ctx) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile, so other threads see a fully built
        // instance.
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no parent context, this returns null instead of building
        // componentContext.
        if (super.getContext() == null && !hasParentContext) return null;
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Built once. Later calls, including a second onAttach, keep the first value.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Field injection for {@link EmployeeDetailFragment}, done once. */
    public final void inject() {
        // The flag is set before injecting, so when both onAttach overloads run, fields are
        // injected only once.
        if (injected) return;
        injected = true;
        Object hiltInternalFactoryFactory = generatedComponent();
        EmployeeDetailFragment fragment = (EmployeeDetailFragment) this;
        AppComponent2 appComponent = ((FragmentComponent) hiltInternalFactoryFactory).appContainer;
        fragment.analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
        fragment.officeLocationManager = (LocationManager2) appComponent.officeLocationManagerProvider.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
