/*
 * Base activity that lazily creates one ActivityComponentManager per activity and serves the
 * generated component from it. It links saved-state extras to the activity lifecycle: they are set
 * in onCreate when the holder is invalid and cleared in onDestroy. It also routes default
 * view-model creation through a factory that wraps the superclass factory. The constructor casts
 * this to DebugMenuActivity, so every concrete subclass must be that activity, or construction
 * throws ClassCastException.
 */
package app.debugmenu;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.debug.DebugMenuActivity;

/** @see app.base.BaseTrackedActivity */
public abstract class GeneratedComponentActivity extends BaseTrackedActivity
	    implements GeneratedComponentManager<Object> {
	  public volatile ActivityComponentManager componentManager;
	  public final Object componentLock = new Object();
	  public boolean injected = false;

	  public GeneratedComponentActivity() {
	    // The listener is registered in the constructor so that it runs once a context becomes
	    // available, before onCreate.
	    addOnContextAvailableListener(new ActivityContextListener((DebugMenuActivity) this, 7));
	  }

	  @Override
	  public final Object generatedComponent() {
	    return componentManager().generatedComponent();
	  }

	  /**
	   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
	   * second check under componentLock keeps two threads from each creating one.
	   */
	  public final ActivityComponentManager componentManager() {
	    if (componentManager == null) {
	      synchronized (componentLock) {
	        if (componentManager == null) {
	          componentManager = new ActivityComponentManager(this);
	        }
	      }
	    }
	    return componentManager;
	  }

	  public SavedStateHandleHolder viewComponentManager;

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    if (getApplication() instanceof GeneratedComponentManager) {
	      viewComponentManager = componentManager().getSavedStateHandleHolder();
	      // Creation extras are stored only when isInvalid() returns true, and they are cleared again in
	      // onDestroy.
	      if (viewComponentManager.isInvalid()) {
	        viewComponentManager.setExtras(getDefaultViewModelCreationExtras());
	      }
	    }
	  }

	  @Override
	  public final void onDestroy() {
	    super.onDestroy();
	    // This is null when the application is not an GeneratedComponentManager, because onCreate skips setup in that
	    // case.
	    if (viewComponentManager != null) {
	      viewComponentManager.clear();
	    }
	  }

	  @Override
	  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	  }
	}
