package app.zenbetro;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.deliveries.activities.zenbetro.ZenbeTroActivity;

/**
 * Base for ZenbeTroActivity only: the constructor casts this to that class, so any other
 * subclass fails with ClassCastException.
 */
public abstract class ZenbeTroActivityBase extends BaseTrackedActivity implements og.b_2 {

    public mg.k_2 viewModelComponent;
    public volatile mg.b_2 componentManagerInstance;
    public final Object componentLock;
    public boolean injectionDone;

    public ZenbeTroActivityBase() {
        this.componentLock = new Object();
        this.injectionDone = false;

        // Added in the constructor so it is in place before onCreate, when the context first
        // becomes available.
        this.addOnContextAvailableListener(new ActivityContextListener((ZenbeTroActivity) this, 13));
    }

    public final mg.b_2 componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the locked re-check keeps racing threads to one instance.
        if (this.componentManagerInstance == null) {
            Object obj;
            obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new mg.b_2(this);
                }
            }
        }
        return this.componentManagerInstance;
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

        // Without this, viewModelComponent stays null, which onDestroy allows for.
        if (!(this.getApplication() instanceof og.b_2)) {
            return;
        }

        this.viewModelComponent = this.componentManager().b();
        if (this.viewModelComponent.a()) {
            // Extras are stored only when a() returns true.
            this.viewModelComponent.a = this.getDefaultViewModelCreationExtras();
        }
    }

    // BaseTrackedActivity
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.viewModelComponent != null) {
            // Drops the reference to this activity's creation extras once the activity is
            // destroyed.
            this.viewModelComponent.a = null;
        }
    }
}
