/*
 * Sets up dependency injection for ReportActivity through Dagger Hilt. The constructor registers
 * an ActivityContextListener, which runs once the activity's context is available. A single
 * ActivityComponentManager is created lazily and shared by generatedComponent() and onCreate. View
 * models get a factory from DefaultViewModelFactories that wraps the platform factory. The
 * SavedStateHandleHolder is set up in onCreate and cleared in onDestroy.
 */
package com.mireno.app.ui.screens.report;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for ReportActivity only: it builds the activity's component, has ActivityContextListener
 * (case 11) fill the fields once the context is available, and hands view models the graph's
 * factory.
 */
public abstract class Hilt_ReportActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {

    /**
     * Set only in onCreate, and only when the application is a GeneratedComponentManager;
     * otherwise it stays null, and onDestroy skips clearing it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, so the double-checked locking in componentManager() creates a single instance even
     * when threads race.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReportActivity() {
        super();
        // Registered during construction, so the listener is already attached when the activity
        // first reports its context as available.
        addOnContextAvailableListener(new ActivityContextListener((ReportActivity) this, 11));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that the wrapper delegates to.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so it is given the activity's default
            // ones.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
