/*
 * Base activity that wires the auto sign-in settings screen into Hilt. componentManager lazily
 * creates one ActivityComponentManager per activity. That manager backs generatedComponent, and in
 * onCreate it supplies the SavedStateHandleHolder. The default ViewModel factory is wrapped by
 * Hilt's activity factory. onDestroy clears the holder that onCreate stored.
 */
package app.autosignin.tasks;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.sydalia.ContextAvailableListener;
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity;

public abstract class AutoSignInSettingsActivityBase extends BaseTrackedActivity
        implements GeneratedComponentManager<Object> {

    public SavedStateHandleHolder viewModelHolder;
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager generatedComponentManager;
    public boolean injected = false;

    public AutoSignInSettingsActivityBase() {
        super();
        // Because this is cast to AutoSignInSettingsActivity, constructing any other subclass
        // throws ClassCastException.
        addOnContextAvailableListener(new ContextAvailableListener((AutoSignInSettingsActivity) this, 9));
    }

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock. The second null
     * check under componentLock stops two threads that both saw null from creating two managers.
     */
    public final ActivityComponentManager componentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holder setup happens only when the application implements GeneratedComponentManager; otherwise
        // viewModelHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            viewModelHolder = holder;
            // Only an invalid holder receives the default creation extras; a valid one keeps its
            // own.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Clears the holder so creation extras are not kept after destroy; skipped when onCreate set
        // nothing up.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
