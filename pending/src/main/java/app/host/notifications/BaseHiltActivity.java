package app.host.notifications;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsActivity;

public abstract class BaseHiltActivity extends BaseTrackedActivity implements og.b_2 {
    public volatile mg.b_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public mg.k_2 viewModelComponent;

    public BaseHiltActivity() {
        // The cast requires every instance to be a HostNotificationsActivity; any other subclass
        // throws ClassCastException while being constructed.
        addOnContextAvailableListener(new ActivityContextListener((HostNotificationsActivity) this, 3));
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock ensures only one is ever created.
     */
    public final mg.b_2 componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new mg.b_2(this);
                }
            }
        }
        return this.componentManagerInstance;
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
        // The holder is set up only when the application itself provides components.
        if (getApplication() instanceof og.b_2) {
            mg.k_2 createExtrasHolder = componentManager().b();
            this.viewModelComponent = createExtrasHolder;
            if (createExtrasHolder.a()) {
                this.viewModelComponent.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the extras stored in onCreate so they are not held after destruction.
        mg.k_2 extrasHolder = this.viewModelComponent;
        if (extrasHolder != null) {
            extrasHolder.a = null;
        }
    }
}
