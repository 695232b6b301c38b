/*
 * Gives its activity, which must be a SydaLiaActivity, a lazily built Hilt activity component,
 * Hilt's view-model factory and a saved-state holder tied to onCreate and onDestroy. Field
 * injection runs through ContextAvailableListener, which the constructor registers and which calls
 * back into generatedComponent here.
 */
package app.sydalia;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity;

public abstract class HiltBaseActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {

    /**
     * Lock for the one-time creation of manager in componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile so that threads passing the unlocked null check in componentManager see a fully
     * built manager.
     */
    public volatile ActivityComponentManager manager;

    /**
     * Left null unless the application is a GeneratedComponentManager; onDestroy checks for null
     * before clearing it.
     */
    public SavedStateHandleHolder savedStateHolder;

    /**
     * Checked and set by ContextAvailableListener so that fields are injected only once.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
        // Index 0 requires this object to be an SydaLiaActivity.
        addOnContextAvailableListener(new ContextAvailableListener((SydaLiaActivity) this, 0));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only fetched when the application owns a generated component.
        if (getApplication() instanceof GeneratedComponentManager && (this.savedStateHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Only a holder that reports itself invalid receives the default view-model creation
            // extras.
            this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.manager == null) {
            // The second null check under the lock stops two racing threads from each creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.manager == null) {
                    this.manager = new ActivityComponentManager(this);
                }
            }
        }
        return this.manager;
    }
}
