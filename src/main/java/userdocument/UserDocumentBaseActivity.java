/*
 * Gives the user-document activity its Hilt activity component and saved-state support. The
 * constructor registers a context listener, and both generatedComponent and the view-model factory
 * go through componentManager, which creates one ActivityComponentManager under a lock. onCreate
 * prepares the SavedStateHandleHolder when the application has a generated component, and
 * onDestroy clears it.
 */
package userdocument;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.userdocument.UserDocumentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of UserDocumentActivity: owns the activity's component, whose fields the
 * ActivityContextListener registered in the constructor fills (case 28) once the context is
 * available, and hands out the graph's view-model factory.
 */
public abstract class UserDocumentBaseActivity extends app.base.BaseTrackedActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    public SavedStateHandleHolder savedStateHandleHolder;

    /** Set by ActivityContextListener, so the fields are injected once. */
    public boolean injected = false;

    public UserDocumentBaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener((UserDocumentActivity) this, 28));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory, so the activity's view models
        // are built from the graph.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application check passes; otherwise
        // savedStateHandleHolder stays null and onDestroy skips the clear. Extras are set only
        // when the holder reports itself invalid.
        if (getApplication() instanceof GeneratedComponentManager
                && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read once into a local, so the null check and the clear use the same reference.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets this unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
