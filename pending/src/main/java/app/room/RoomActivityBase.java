package app.room;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.room.RoomActivity;

/**
 * Base for RoomActivity only: the constructor casts this to that class, and any other subclass
 * throws.
 */
public abstract class RoomActivityBase extends BaseTrackedActivity implements og.b_2 {

    public volatile mg.b_2 componentManagerInstance;
    public final Object componentLock;
    public boolean injectionDone;
    public mg.k_2 viewModelComponent;

    public RoomActivityBase() {
        componentLock = new Object();
        injectionDone = false;

        // Registered before onCreate so it fires when the context first becomes available.
        this.addOnContextAvailableListener(new ActivityContextListener((RoomActivity) this, 14));
    }

    public final mg.b_2 componentManager() {
        // The volatile field plus a second null check under the lock ensures concurrent callers
        // get the same single instance.
        if (componentManagerInstance == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new mg.b_2(this);
                }
            }
        }
        return componentManagerInstance;
    }

    // og.b_2
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    // BaseTrackedActivity
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lg.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    // BaseTrackedActivity
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If this exits early, viewModelComponent remains null; onDestroy checks for that.
        if (!(this.getApplication() instanceof og.b_2)) {
            return;
        }
        viewModelComponent = componentManager().b();
        if (viewModelComponent.a()) {
            // Extras are assigned only when a() returns true.
            viewModelComponent.a = getDefaultViewModelCreationExtras();
        }
    }

    // BaseTrackedActivity
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (viewModelComponent != null) {
            // Clears the stored extras so they do not outlive this activity.
            viewModelComponent.a = null;
        }
    }
}
