package maintenance;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.sydalia.ContextAvailableListener;

import com.mireno.app.ui.screens.maintenance.MaintenanceActivity;

/**
 * Base for MaintenanceActivity. It owns the component manager that supplies the generated component and
 * the view-model creation extras.
 */
public abstract class MaintenanceBaseActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public MaintenanceBaseActivity() {
        // Registered in the constructor so the listener is in place before a context is available.
        // The cast makes construction fail for any subclass other than MaintenanceActivity.
        addOnContextAvailableListener(new ContextAvailableListener((MaintenanceActivity) this, 7));
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager componentManager() {
        // The volatile field lets this unlocked check see only a fully built manager. The second
        // check, inside the lock, stops two threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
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
        // Extras are wired only when the application owns a generated component; otherwise
        // extrasHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                // The holder is filled only when it asks for extras, so existing extras are kept.
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            // The null check covers an onCreate that skipped setup. Clearing stops the holder
            // keeping this activity's extras.
            extrasHolder.clear();
        }
    }
}
