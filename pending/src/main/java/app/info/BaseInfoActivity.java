package app.info;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import app.sydalia.ContextAvailableListener;

import com.mireno.app.ui.screens.info.DefaultInfoActivity;

public abstract class BaseInfoActivity extends BaseTrackedActivity implements og.b_2 {

    /**
     * Holds the default view model creation extras between onCreate and onDestroy.
     *
     * @see #onCreate(Bundle)
     */
    public mg.k_2 extrasHolder;

    public volatile mg.b_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Returns the component manager, creating it on first use.
     */
    public final @NonNull mg.b_2 componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new mg.b_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public BaseInfoActivity() {
        addOnContextAvailableListener(new ContextAvailableListener((DefaultInfoActivity)(Object)(this), 2));
    }

    @Override
    public final @NonNull ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lg.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof og.b_2) {
            extrasHolder = componentManager().b();
            if (extrasHolder.a()) {
                extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.a = null;
        }
    }
}
