/*
 * Hilt base for the card activity. It lazily builds one ActivityComponentManager and serves its
 * component. It routes default view model creation through Hilt's activity factory. It obtains the
 * SavedStateHandleHolder in onCreate and clears it in onDestroy. The constructor registers a
 * listener that runs once the context becomes available.
 */
package app.card.actions;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.home.activities.card.CardActivity;

/**
 * Hilt base of CardActivity: gives it the activity component and the Hilt view model factory
 * (CardViewModel is built by the graph); ActivityContextListener (case 27) fills the tracked fields.
 */
public abstract class DetailAction extends BaseTrackedActivity implements GeneratedComponentManager<Object> {

    /**
     * Holds the default view model creation extras between onCreate and onDestroy.
     */
    public SavedStateHandleHolder extrasHolder;

    /**
     * Volatile, so the unlocked first read in componentManager() sees a fully built manager. It is
     * written only while holding lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public DetailAction() {
        super();
        addOnContextAvailableListener(new ActivityContextListener((CardActivity) this, 27));
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final @NonNull ActivityComponentManager componentManager() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // building a manager.
        if (componentManager == null) {
            synchronized (lock) {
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
    public @NonNull ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A holder is obtained only when the application is a generated component manager.
        // Otherwise extrasHolder stays null, which onDestroy checks before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            // A holder without valid extras is given this activity's default creation extras.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
