/*
 * Hilt wiring for ZenbeTroActivity. The constructor registers a context-available listener, the
 * activity component manager is built lazily under a lock, and onCreate fetches the saved-state
 * holder that onDestroy clears. If the application is not a GeneratedComponentManager, onCreate
 * stops after the superclass call and the holder stays null.
 */
package app.zenbetro;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.deliveries.activities.zenbetro.ZenbeTroActivity;

/**
 * Base for ZenbeTroActivity only: the constructor casts this to that class, so any other
 * subclass fails with ClassCastException.
 */
public abstract class ZenbeTroActivityBase extends BaseTrackedActivity implements GeneratedComponentManager<Object> {

    /**
     * Fetched in onCreate only when the application is a GeneratedComponentManager. Otherwise it
     * stays null and onDestroy skips clearing it.
     */
    public SavedStateHandleHolder viewModelComponent;
    /**
     * Written at most once, inside the lock. It is volatile, so threads that skip the lock see the
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    /**
     * Lock guarding the one-time creation in componentManager().
     */
    public final Object componentLock;
    public boolean injectionDone;

    public ZenbeTroActivityBase() {
        this.componentLock = new Object();
        this.injectionDone = false;

        // The value 13 is passed to the listener unchanged.
        this.addOnContextAvailableListener(new ActivityContextListener((ZenbeTroActivity) this, 13));
    }

    public final ActivityComponentManager componentManager() {
        // The check outside the lock avoids locking once the manager exists. The second check
        // inside the lock stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            Object obj;
            obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    // GeneratedComponentManager
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    // BaseTrackedActivity
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory through Hilt, so view models for this activity can come from
        // the component graph.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // BaseTrackedActivity
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Non-Hilt applications skip holder setup entirely.
        if (!(this.getApplication() instanceof GeneratedComponentManager)) {
            return;
        }

        // Builds the component manager here if nothing has requested it yet.
        this.viewModelComponent = this.componentManager().getSavedStateHandleHolder();
        if (this.viewModelComponent.isInvalid()) {
            // Extras are stored only when isInvalid() returns true.
            this.viewModelComponent.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    // BaseTrackedActivity
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Guards against the early return in onCreate, which leaves the holder null.
        if (this.viewModelComponent != null) {
            this.viewModelComponent.clear();
        }
    }
}
