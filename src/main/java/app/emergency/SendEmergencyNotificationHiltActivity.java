package app.emergency;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity;

public abstract class SendEmergencyNotificationHiltActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    public SendEmergencyNotificationHiltActivity() {
        // The cast means only a SendEmergencyNotificationActivity may extend this; any other
        // subclass fails at construction.
        addOnContextAvailableListener(new ActivityContextListener((SendEmergencyNotificationActivity) this, 23));
    }

    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder savedStateManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field plus the second null check under the lock
        // create exactly one manager, even with concurrent callers.
        if (this.componentManagerCache == null) {
            Object localLock = componentLock;
            synchronized (localLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup is skipped unless the application implements GeneratedComponentManager. savedStateManager then stays
        // null, which onDestroy allows for.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        savedStateManager = this.componentManager().getSavedStateHandleHolder();
        if (savedStateManager.isInvalid()) {
            savedStateManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateManager != null) {
            // Clears the extras set in onCreate so the manager no longer holds them.
            savedStateManager.clear();
        }
    }
}
