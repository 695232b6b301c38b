package app.selectgroup;

import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity;

public abstract class HiltSelectGroupActivity extends BaseActivity implements og.b_2 {
    public boolean injectionDone;
    public final Object componentLock;
    public volatile mg.b_2 componentManagerInstance;
    public mg.k_2 creationExtrasHolder;

    public HiltSelectGroupActivity() {
        this.componentLock = new Object();
        this.injectionDone = false;
        this.addOnContextAvailableListener(new ActivityContextListener((SelectGroupActivity)this, 18));
    }
    
    /**
     * Double-checked locking: the volatile field and the lock together ensure only one mg.b_2 is
     * ever created, even under concurrent first calls.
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
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lg.d.a(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements og.b_2; otherwise it stays
        // null, and onDestroy tolerates that.
        if (this.getApplication() instanceof og.b_2) {
            final mg.k_2 creationExtrasHolder = this.componentManager().b();
            this.creationExtrasHolder = creationExtrasHolder;
            if (creationExtrasHolder.a()) {
                this.creationExtrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final mg.k_2 creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            // Drops the stored creation extras so the holder no longer references them afterwards.
            creationExtrasHolder.a = null;
        }
    }
}
