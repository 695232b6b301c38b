package app.autosignin.tasks;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.sydalia.ContextAvailableListener;
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity;

public abstract class AutoSignInSettingsActivityBase extends BaseTrackedActivity
        implements og.b_2 {

    public mg.k_2 viewModelHolder;
    public final Object componentLock = new Object();
    public volatile mg.b_2 generatedComponentManager;
    public boolean injected = false;

    public AutoSignInSettingsActivityBase() {
        super();
        // The cast requires this object to be an AutoSignInSettingsActivity, otherwise
        // construction throws ClassCastException.
        addOnContextAvailableListener(new ContextAvailableListener((AutoSignInSettingsActivity) this, 9));
    }

    public final mg.b_2 componentManager() {
        // Volatile field plus lock ensure only one manager is created and other threads see it
        // fully built.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new mg.b_2(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lg.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holder setup happens only when the application implements og.b_2; otherwise
        // viewModelHolder stays null.
        if (getApplication() instanceof og.b_2) {
            mg.k_2 holder = componentManager().b();
            viewModelHolder = holder;
            if (holder.a()) {
                holder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Clears holder.a so creation extras are not kept after destroy; skipped when onCreate set
        // nothing up.
        if (viewModelHolder != null) {
            viewModelHolder.a = null;
        }
    }
}
