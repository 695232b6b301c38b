package app.debugmenu;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseTrackedActivity;
import app.zalrero.ActivityContextListener;

import com.mireno.app.ui.screens.debug.DebugMenuActivity;

/** @see app.base.BaseTrackedActivity */
public abstract class GeneratedComponentActivity extends BaseTrackedActivity
	    implements og.b_2 {
	  public volatile mg.b_2 componentManager;
	  public final Object componentLock = new Object();
	  public boolean injected = false;

	  public GeneratedComponentActivity() {
	    // This cast requires the instance to be a DebugMenuActivity; any other subclass throws
	    // ClassCastException during construction.
	    addOnContextAvailableListener(new ActivityContextListener((DebugMenuActivity) this, 7));
	  }

	  @Override
	  public final Object generatedComponent() {
	    return componentManager().generatedComponent();
	  }

	  public final mg.b_2 componentManager() {
	    // Double-checked locking on a volatile field ensures that only one manager is ever created
	    // across threads.
	    if (componentManager == null) {
	      synchronized (componentLock) {
	        if (componentManager == null) {
	          componentManager = new mg.b_2(this);
	        }
	      }
	    }
	    return componentManager;
	  }

	  public mg.k_2 viewComponentManager;

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    if (getApplication() instanceof og.b_2) {
	      viewComponentManager = componentManager().b();
	      // Creation extras are stored only when a() returns true, and they are cleared again in
	      // onDestroy.
	      if (viewComponentManager.a()) {
	        viewComponentManager.a = getDefaultViewModelCreationExtras();
	      }
	    }
	  }

	  @Override
	  public final void onDestroy() {
	    super.onDestroy();
	    // This is null when the application is not an og.b_2, because onCreate skips setup in that
	    // case.
	    if (viewComponentManager != null) {
	      viewComponentManager.a = null;
	    }
	  }

	  @Override
	  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    return lg.d.a(this, super.getDefaultViewModelProviderFactory());
	  }
	}
