package app.emergency;

import app.base.BaseActivity;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity;

public abstract class SendEmergencyNotificationHiltActivity extends BaseActivity implements og.b_2 {
    public SendEmergencyNotificationHiltActivity() {
        // The cast means only a SendEmergencyNotificationActivity may extend this; any other
        // subclass fails at construction.
        addOnContextAvailableListener(new ActivityContextListener((SendEmergencyNotificationActivity) this, 23));
    }

    public volatile mg.b_2 componentManagerCache;
    public final Object componentLock = new Object();
    public mg.k_2 savedStateManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final mg.b_2 componentManager() {
        // Double-checked locking: the volatile field plus the second null check under the lock
        // create exactly one manager, even with concurrent callers.
        if (this.componentManagerCache == null) {
            Object localLock = componentLock;
            synchronized (localLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new mg.b_2(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lg.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup is skipped unless the application implements og.b_2. savedStateManager then stays
        // null, which onDestroy allows for.
        if (!(getApplication() instanceof og.b_2)) {
            return;
        }
        savedStateManager = this.componentManager().b();
        if (savedStateManager.a()) {
            savedStateManager.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateManager != null) {
            // Clears the extras set in onCreate so the manager no longer holds them.
            savedStateManager.a = null;
        }
    }
}
