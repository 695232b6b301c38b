/*
 * Wires AutoSignInActivity into its dependency graph across the activity lifecycle. The
 * constructor registers the listener before any context exists, and componentManager() creates the
 * component only on first use. onCreate attaches the saved-state holder, and onDestroy releases
 * it. generatedComponent() and the view model factory both go through the one component manager,
 * so they share the same activity component.
 */
package com.mireno.app.ui.screens.permission.autosignin.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.sydalia.ContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for AutoSignInActivity only: it builds the activity's component, has ContextAvailableListener
 * (case 1) fill the fields once the context is available, and hands view models the graph's
 * factory.
 */
public abstract class Hilt_AutoSignInActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Being volatile, together with componentManagerLock, lets componentManager() publish the
     * manager one thread created to all others without locking on every read.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AutoSignInActivity() {
        super();
        // Registering in the constructor makes the listener run when the context first becomes
        // available, which is before onCreate. The cast throws for any subclass other than
        // AutoSignInActivity.
        addOnContextAvailableListener(new ContextAvailableListener((AutoSignInActivity) this, 1));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock matters because another thread may have
                // created the manager while this one waited, and a second instance would mean a
                // second component.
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
        // The activity's own default factory is passed as the fallback for view models the graph
        // does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only taken when the application is itself a component manager; otherwise
        // savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets this activity's creation extras, so view models built from it
            // can get a SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when onCreate skipped the holder because the application is not a component
        // manager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
