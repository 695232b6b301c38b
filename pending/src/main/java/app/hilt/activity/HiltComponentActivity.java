package app.hilt.activity;

import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.debug.activities.password.PasswordActivity;

import viewmodels.HiltViewModelFactory;

import managers.ComponentManager;
import managers.ExtrasHolder;

import components.GeneratedComponentOwner;

public abstract class HiltComponentActivity extends BaseTrackedActivity implements GeneratedComponentOwner {

    public volatile ComponentManager componentManagerInstance;
    public ExtrasHolder componentHolder;

    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    public HiltComponentActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available. Any subclass other than PasswordActivity fails this cast at construction.
        addOnContextAvailableListener(new ActivityContextListener((PasswordActivity) this, 9));
    }

    /**
     * @return the componentManager
     */
    public final ComponentManager componentManager() {
        // The volatile field lets later calls skip the lock. The second check inside the lock
        // stops two threads from each building a manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A holder is fetched only when the application owns a generated component; otherwise
        // componentHolder stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentOwner) {
            componentHolder = componentManager().getExtrasHolder();
            // Extras are set only when the holder reports itself invalid, so valid extras already
            // present are kept.
            if (componentHolder.isInvalid()) {
                componentHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            // Drops the extras reference so the holder does not keep it past this activity's
            // destruction.
            componentHolder.extras = null;
        }
    }
}
