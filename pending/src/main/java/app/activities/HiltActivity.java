package app.activities;

import app.base.BaseScreenActivity;

import app.zalrero.ActivityContextListener;

import app.di.components.GeneratedComponentOwner;

import app.di.lifecycle.ViewModelFactories;

import app.di.managers.ComponentManager;

import app.di.managers.ExtrasHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogActivity;

public abstract class HiltActivity extends BaseScreenActivity implements GeneratedComponentOwner {
  public HiltActivity() {
    super();
    // The listener is registered in the constructor so it is in place before the context becomes
    // available. The cast requires this to be a CheckInAttemptsLogActivity.
    addOnContextAvailableListener(new ActivityContextListener((CheckInAttemptsLogActivity) this, 1));
  }

  /**
   * volatile is required for double-checked locking; without it another thread could see a partly
   * constructed manager.
   */
  public volatile ComponentManager cachedComponentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  /**
   * Lazily creates the component manager using double-checked locking.
   */
  public final ComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new ComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ExtrasHolder viewModelHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Extras are tracked only when the application owns a generated component; otherwise
    // viewModelHolder stays null.
    if (getApplication() instanceof GeneratedComponentOwner) {
      viewModelHolder = componentManager().extrasHolder();
      if (viewModelHolder.hasExtras()) {
        viewModelHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The null check covers the case where onCreate skipped the holder.
    if (viewModelHolder != null) {
      viewModelHolder.extras = null;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
