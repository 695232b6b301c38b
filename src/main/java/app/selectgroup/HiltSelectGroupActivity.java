/*
 * Hilt base activity for SelectGroupActivity: it lazily creates one ActivityComponentManager,
 * exposes its component and routes default ViewModel creation through Hilt. In onCreate it takes
 * the manager's SavedStateHandleHolder and seeds it with the default creation extras when the
 * holder is invalid; onDestroy clears the holder if one was taken. A context-available listener is
 * registered in the constructor.
 */
package app.selectgroup;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity;

public abstract class HiltSelectGroupActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    public boolean injectionDone;
    public final Object componentLock;
    public volatile ActivityComponentManager componentManagerInstance;
    /**
     * Null until onCreate runs under an application that is a GeneratedComponentManager.
     */
    public SavedStateHandleHolder creationExtrasHolder;

    public HiltSelectGroupActivity() {
        this.componentLock = new Object();
        this.injectionDone = false;
        // Registered in the constructor so it is in place before the context becomes available;
        // the cast requires the concrete instance to be a SelectGroupActivity.
        this.addOnContextAvailableListener(new ActivityContextListener((SelectGroupActivity)this, 18));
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
        // Wraps the default factory so ViewModels requested by this activity can be created by
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements GeneratedComponentManager; otherwise it stays
        // null, and onDestroy tolerates that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            // This may be the first call to componentManager(), in which case the manager is
            // created here.
            final SavedStateHandleHolder creationExtrasHolder = this.componentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = creationExtrasHolder;
            // Only an invalid holder receives the default creation extras; a valid one keeps what
            // it already has.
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
            creationExtrasHolder.clear();
        }
    }
}
