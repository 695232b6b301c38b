package app.sydalia;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;

import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity;

public abstract class HiltBaseActivity extends BaseTrackedActivity implements og.b_2 {

    public final Object componentLock = new Object();

    public volatile mg.b_2 manager;

    public mg.k_2 savedStateHolder;

    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
        // Index 0 requires this object to be an SydaLiaActivity.
        addOnContextAvailableListener(new ContextAvailableListener((SydaLiaActivity) this, 0));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only fetched when the application owns a generated component.
        if (getApplication() instanceof og.b_2 && (this.savedStateHolder = componentManager().b()).a()) {
            // Extras are stored only when the holder reports true.
            this.savedStateHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mg.k_2 holder = this.savedStateHolder;
        if (holder != null) {
            // Clears the stored creation extras when the activity is destroyed.
            holder.a = null;
        }
    }

    /**
     * Double-checked locking: the volatile field and the lock together create exactly one manager
     * across threads.
     */
    public final mg.b_2 componentManager() {
        if (this.manager == null) {
            synchronized (this.componentLock) {
                if (this.manager == null) {
                    this.manager = new mg.b_2(this);
                }
            }
        }
        return this.manager;
    }
}
