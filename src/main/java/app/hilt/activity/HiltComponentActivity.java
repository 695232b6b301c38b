/*
 * Base activity that lazily builds one Hilt ActivityComponentManager and exposes its generated
 * component. It routes default view-model creation through Hilt's activity factory. It also keeps
 * a SavedStateHandleHolder from onCreate until onDestroy. The constructor registers a
 * context-available listener, so the listener is in place before any context callback fires.
 */
package app.hilt.activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.debug.activities.password.PasswordActivity;

public abstract class HiltComponentActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManagerInstance;
    public SavedStateHandleHolder componentHolder;

    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    public HiltComponentActivity() {
        super();
        // The listener receives this cast to PasswordActivity, so a subclass that is not a
        // PasswordActivity fails with ClassCastException during construction.
        addOnContextAvailableListener(new ActivityContextListener((PasswordActivity) this, 9));
    }

    /**
     * @return the componentManager
     */
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on componentLock, with the volatile field, ensures that
        // concurrent callers all see the single manager built here.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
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
        // The holder is fetched only when the application hosts a Hilt component; otherwise
        // componentHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the current creation extras, so saved-state handles can
            // be built for view models.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate skipped fetching the holder.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
