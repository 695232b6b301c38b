package app.sentlog;

import app.base.BaseActivity;
import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity;

/**
 * The constructor casts this to SentLogActivity, so any other subclass fails on construction.
 */
public abstract class HiltActivityBase extends BaseActivity implements og.b_2 {
    public volatile mg.b_2 activityComponentManager;
    public final Object componentLock = new Object();
    public mg.k_2 creationExtrasHolder;
    public boolean injected = false;

    public HiltActivityBase() {
        addOnContextAvailableListener(new ActivityContextListener((SentLogActivity) this, 24));
    }

    public final mg.b_2 componentManager() {
        // Double-checked locking on componentLock. The volatile field publishes a manager built by
        // another thread.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new mg.b_2(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lg.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only when the application provides components. The holder is kept and filled with
        // default creation extras only if its check passes.
        if ((getApplication() instanceof og.b_2) && (this.creationExtrasHolder = componentManager().b()).a()) {
            this.creationExtrasHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mg.k_2 extrasHolder = this.creationExtrasHolder;
        if (extrasHolder != null) {
            // Cleared on destroy so the holder stops referencing this activity's extras.
            extrasHolder.a = null;
        }
    }
}
