/*
 * Gives ScheduleActivity its dependency-injection component and sets its analytics,
 * lifecycle-state and office-location fields from the app graph once a context is available. One
 * lazily built component manager serves generatedComponent, the view-model factory and onCreate.
 * onCreate gives the saved-state holder its creation extras when it needs them, and onDestroy
 * clears the holder.
 */
package scheduling;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.account.LocationManager2;
import app.graphql.ActivityComponent;
import app.graphql.AppComponent2;
import app.user.model.LifeCycleState;

import com.mireno.app.ui.screens.schedule.ScheduleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of ScheduleActivity: owns the activity's component, fills the base activity's common
 * fields (analytics, lifecycle state, office location manager) from the app graph once the
 * context is available, and hands out the graph's view-model factory, which builds the schedule
 * view models.
 */
public abstract class BaseActivity extends app.base.BaseTrackedActivity implements GeneratedComponentManager<Object> {

    /**
     * Lock for the double-checked creation in componentManager().
     */
    public final Object componentLock = new Object();

    /**
     * Volatile, so a thread that reads it as non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public SavedStateHandleHolder savedStateHandleHolder;

    /** Set once the fields are filled, so they are filled once. */
    public boolean injected = false;

    public BaseActivity() {
        // The listener can be dispatched more than once over the activity's life, so inject checks
        // and sets its flag to make later calls return at once.
        addOnContextAvailableListener(context -> inject());
    }

    private void inject() {
        if (injected) {
            return;
        }
        injected = true;
        // Only a ScheduleActivity passes this cast; any other subclass would throw
        // ClassCastException as soon as its context became available.
        ScheduleActivity activity = (ScheduleActivity) this;
        // appContainer on the activity component is the app-wide graph whose providers supply each
        // of the three fields.
        AppComponent2 app = ((ActivityComponent) generatedComponent()).appContainer;
        activity.analytics = (AnalyticsTracker) app.analyticsTrackerProvider.get();
        activity.lifeCycleState = (LifeCycleState) app.lifeCycleStateProvider.get();
        activity.officeLocationManager = (LocationManager2) app.locationManagerProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models asked for without an explicit factory come from the component graph; the
        // superclass factory is handed in as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned inside the condition and only when the application carries a
        // component; an invalid holder, one without extras yet, gets this activity's default
        // creation extras so SavedStateHandle-backed view models can be built.
        if (getApplication() instanceof GeneratedComponentManager
                && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null when onCreate skipped the holder, so clear runs only on one that
        // was set.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
