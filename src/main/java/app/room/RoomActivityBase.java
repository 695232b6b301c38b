/*
 * Hilt wiring for RoomActivity. The constructor registers a context-available listener, the
 * activity component manager is created lazily under a lock, and onCreate fetches the saved-state
 * holder that onDestroy later clears. When the application is not a GeneratedComponentManager,
 * onCreate stops early and viewModelComponent stays null, which is why onDestroy checks for null.
 */
package app.room;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.room.RoomActivity;

public abstract class RoomActivityBase extends BaseTrackedActivity implements GeneratedComponentManager<Object> {

    /**
     * Written at most once, inside the lock in componentManager(). It is volatile, so threads that
     * skip the lock still see the fully built manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock;
    public boolean injectionDone;
    public SavedStateHandleHolder viewModelComponent;

    public RoomActivityBase() {
        componentLock = new Object();
        injectionDone = false;

        // Casting this to RoomActivity means any other subclass fails with ClassCastException at
        // construction. The value 14 is passed to the listener unchanged.
        this.addOnContextAvailableListener(new ActivityContextListener((RoomActivity) this, 14));
    }

    public final ActivityComponentManager componentManager() {
        // The check outside the lock avoids locking after the first creation. The check inside the
        // lock stops two threads from each creating a manager.
        if (componentManagerInstance == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    // GeneratedComponentManager
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    // BaseTrackedActivity
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory through Hilt, so view models for this activity can be
        // created from the component graph.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // BaseTrackedActivity
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skips holder setup when the application is not a GeneratedComponentManager, leaving
        // viewModelComponent null.
        if (!(this.getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        // Creates the component manager on first use, if it does not exist yet.
        viewModelComponent = componentManager().getSavedStateHandleHolder();
        if (viewModelComponent.isInvalid()) {
            // Extras are assigned only when isInvalid() returns true.
            viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    // BaseTrackedActivity
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Null when onCreate returned early, so this is skipped and nothing is cleared.
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }
}
