/*
 * Hilt base for an activity: it creates the activity component manager lazily, connects the
 * saved-state holder in onCreate and onDestroy, and supplies a ViewModel factory built on the base
 * one. The constructor registers a context-available listener that casts this to QrCodeActivity,
 * so the runtime class must be that activity.
 */
package hilt;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.debug.activities.qrcode.QrCodeActivity;

public abstract class HiltActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    /**
     * Set in onCreate only when the application is a GeneratedComponentManager; otherwise it stays
     * null, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder contextHolder;
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the manager is created on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltActivity() {
        addOnContextAvailableListener(new ActivityContextListener(
                (QrCodeActivity) this, 10));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder extrasHolder = componentManager().getSavedStateHandleHolder();
            this.contextHolder = extrasHolder;
            // An invalid holder gets the default ViewModel creation extras; a valid one is left as
            // it is.
            if (extrasHolder.isInvalid()) {
                this.contextHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.contextHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked lazy creation of the component manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }
}
