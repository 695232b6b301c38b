/*
 * Base activity that ties a SentLogActivity into Hilt: it lazily creates one
 * ActivityComponentManager per activity and serves the generated component from it. The default
 * ViewModel factory is wrapped by Hilt's activity factory. On create, when the application itself
 * is a generated component manager, the saved-state holder is fetched and, if invalid, seeded with
 * the default creation extras. On destroy that holder is cleared.
 */
package app.sentlog;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity;

public abstract class HiltActivityBase extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected = false;

    public HiltActivityBase() {
        // The cast means only a SentLogActivity may construct this base; any other subclass fails
        // here with ClassCastException.
        addOnContextAvailableListener(new ActivityContextListener((SentLogActivity) this, 24));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the second check inside the lock stops two threads creating two managers.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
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
        // The holder is only fetched when the application is a GeneratedComponentManager, so
        // otherwise the field stays null.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.creationExtrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never assigned the holder.
        SavedStateHandleHolder extrasHolder = this.creationExtrasHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
