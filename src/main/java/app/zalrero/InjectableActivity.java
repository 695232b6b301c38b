package app.zalrero;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity;

/**
 * Base activity that owns a lazily built ActivityComponentManager. Its fields are filled by an
 * ActivityContextListener registered in the constructor.
 */
public abstract class InjectableActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder extrasHolder;
    /**
     * volatile is required by the double-checked read in componentManager(). Without it, another
     * thread could see a partly constructed manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock;
    /**
     * Read and set by ActivityContextListener. It never goes back to false, so injection happens
     * at most once per instance.
     */
    public boolean injected;

    /**
     * The outer null check skips the lock once the manager exists. The inner check stops two
     * racing threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // extrasHolder is assigned only when the application is a GeneratedComponentManager;
        // otherwise it stays null, which onDestroy tolerates. Creation extras are stored only when
        // the holder asks for them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing creationExtras stops the holder from keeping this activity's extras after
        // destroy.
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public InjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is already in place when onCreate
        // dispatches context availability. Index 0 selects the ZalreRoActivity branch.
        addOnContextAvailableListener(new ActivityContextListener((ZalreRoActivity) this, 0));
    }
}
