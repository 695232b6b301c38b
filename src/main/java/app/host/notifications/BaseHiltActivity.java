/*
 * Base activity for Hilt injection. It builds one ActivityComponentManager lazily, exposes that
 * manager's generated component and wraps the default ViewModel factory with Hilt's activity
 * factory. When the application is a GeneratedComponentManager, onCreate takes a
 * SavedStateHandleHolder from the manager and fills in default creation extras if the holder is
 * invalid; onDestroy clears it. The constructor registers an ActivityContextListener that casts
 * this to HostNotificationsActivity, so any subclass must be that activity.
 */
package app.host.notifications;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsActivity;

public abstract class BaseHiltActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so that the double-checked locking in componentManager publishes a fully
     * built manager to other threads.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelComponent;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ActivityContextListener((HostNotificationsActivity) this, 3));
    }

    /**
     * Checks once without the lock and again inside it, so at most one manager is created even
     * when threads race.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application is not a GeneratedComponentManager, no holder is fetched and
        // viewModelComponent stays null, which onDestroy checks before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createExtrasHolder = componentManager().getSavedStateHandleHolder();
            this.viewModelComponent = createExtrasHolder;
            if (createExtrasHolder.isInvalid()) {
                this.viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.viewModelComponent;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
