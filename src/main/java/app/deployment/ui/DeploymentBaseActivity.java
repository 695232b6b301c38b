/*
 * Supplies the Hilt wiring for DeploymentActivity. The constructor registers a context-available
 * listener. componentManager lazily creates the one ActivityComponentManager that
 * generatedComponent and onCreate share. onCreate binds the saved-state holder that Hilt view
 * models read, and onDestroy clears it. The default view model factory is wrapped so view models
 * come from the activity's component.
 */
package app.deployment.ui;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.base.BaseTrackedActivity;

import app.zalrero.ActivityContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentActivity;

/**
 * Hilt base of DeploymentActivity: builds its activity component and injects analytics once the
 * context is available (ActivityContextListener 8).
 */
public abstract class DeploymentBaseActivity extends BaseTrackedActivity implements GeneratedComponentManager<Object> {
  public DeploymentBaseActivity() {
    super();
    // The cast ties this base to DeploymentActivity; any other subclass fails here with a
    // ClassCastException.
    addOnContextAvailableListener(new ActivityContextListener((DeploymentActivity) this, 8));
  }

  public volatile ActivityComponentManager cachedComponentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  /**
   * Lazily creates the component manager using double-checked locking.
   */
  public final ActivityComponentManager componentManager() {
    // The volatile field and the second check under the lock let concurrent first calls create
    // only one manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public SavedStateHandleHolder viewModelHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only when the application is itself a Hilt component holder; otherwise viewModelHolder
    // stays null, which onDestroy checks.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelHolder = componentManager().getSavedStateHandleHolder();
      if (viewModelHolder.isInvalid()) {
        viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (viewModelHolder != null) {
      viewModelHolder.clear();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
