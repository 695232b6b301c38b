package app.photo.capture;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.sydalia.ContextAvailableListener;

import com.mireno.app.ui.screens.photo.PhotoActivity;

import componentmanager.ComponentManager;
import componentmanager.ExtrasHolder;
import componentowner.GeneratedComponentOwner;
import viewmodelfactory.ViewModelFactoryProvider;

/**
 * Base for PhotoActivity. It owns the component manager that supplies the generated component and
 * the view-model creation extras.
 */
public abstract class PhotoBaseActivity extends BaseTrackedActivity implements GeneratedComponentOwner {
    public volatile ComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ExtrasHolder extrasHolder;

    public PhotoBaseActivity() {
        // Registered in the constructor so the listener is in place before a context is available.
        // The cast makes construction fail for any subclass other than PhotoActivity.
        addOnContextAvailableListener(new ContextAvailableListener((PhotoActivity) this, 6));
    }

    // Lazily creates the component manager using double-checked locking.
    public final ComponentManager componentManager() {
        // The volatile field lets this unlocked check see only a fully built manager. The second
        // check, inside the lock, stops two threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ComponentManager(this);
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
        return ViewModelFactoryProvider.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are wired only when the application owns a generated component; otherwise
        // extrasHolder stays null.
        if (getApplication() instanceof GeneratedComponentOwner) {
            extrasHolder = componentManager().getExtrasHolder();
            if (extrasHolder.needsExtras()) {
                // The holder is filled only when it asks for extras, so existing extras are kept.
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            // The null check covers an onCreate that skipped setup. Clearing stops the holder
            // keeping this activity's extras.
            extrasHolder.extras = null;
        }
    }
}
