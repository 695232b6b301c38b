package bririmex;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexActivity;

/**
 * Hilt base of BririMexActivity: the activity component, the Hilt view-model factory and the saved-state
 * holder; injection runs in ActivityContextListener (case 15) once a context is available.
 */
public abstract class BririMexActivityBase extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    public boolean injectionDone;
    public final Object componentLock;
    public volatile ActivityComponentManager componentManagerInstance;
    public SavedStateHandleHolder creationExtrasHolder;

    public BririMexActivityBase() {
        this.componentLock = new Object();
        this.injectionDone = false;
        this.addOnContextAvailableListener(new ActivityContextListener((BririMexActivity)this, 15));
    }
    
    /**
     * Double-checked locking: the volatile field and the lock together ensure only one ActivityComponentManager is
     * ever created, even under concurrent first calls.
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
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements GeneratedComponentManager; otherwise it stays
        // null, and onDestroy tolerates that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            final SavedStateHandleHolder creationExtrasHolder = this.componentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = creationExtrasHolder;
            if (creationExtrasHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            // Drops the stored creation extras so the holder no longer references them afterwards.
            creationExtrasHolder.clear();
        }
    }
}
