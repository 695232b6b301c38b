/*
 * Fills dependency fields of one of ten activity types once their context is ready, choosing the
 * type by the index stored at construction. Each branch casts the stored activity and returns at
 * once if its injected flag is already set. Otherwise it sets the flag, asks the activity for its
 * generated component and copies provider results from that component's appContainer into the
 * activity's fields. Nine branches set analytics, lifeCycleState and officeLocationManager, while
 * index 7 sets analytics and a StatusPageChecker in binding. HiltBaseActivity's constructor
 * registers index 0; callers using other indexes must pass an activity of the matching type.
 */
package app.sydalia;

import app.account.LocationManager2;
import app.graphql.ActivityComponent;
import app.graphql.AppComponent2;
import app.user.model.LifeCycleState;
import app.signin.StatusPageChecker;
import app.analytics2.AnalyticsTracker;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

import com.mireno.app.ui.screens.info.DefaultInfoActivity;
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity;
import com.mireno.app.ui.screens.maintenance.MaintenanceActivity;
import com.mireno.app.ui.screens.permission.autosignin.activities.AutoSignInActivity;
import com.mireno.app.ui.screens.permission.permission.activities.PermissionActivity;
import com.mireno.app.ui.screens.photo.PhotoActivity;
import com.mireno.app.ui.screens.profile.activities.account.ManageAccountsActivity;
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity;
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity;
import com.mireno.app.ui.screens.web.WebActivity;

/**
 * Injects an activity's dependencies once, as soon as its context is available.
 * The index picks which activity type the listener was registered for.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {

    /**
     * Branch selector: 0 to 8 each name one activity class, and every other value, negatives
     * included, falls to the AutoSignInSettingsActivity branch.
     */
    public final int which;

    /**
     * Kept as FragmentActivity and cast inside each branch, so a mismatch with which only shows
     * up, as a ClassCastException, when the callback runs.
     */
    public final FragmentActivity activity;

    public ContextAvailableListener(FragmentActivity fragmentActivity, int i) {
        this.which = i;
        this.activity = fragmentActivity;
    }

    /**
     * The context argument is never read; only the stored activity and index decide what happens.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Shared container local for branches 1 onward; branch 0 declares its own locals instead.
        AppComponent2 appComponent2;
        // Each case ends in a return on both paths, so control never falls through into another
        // branch.
        switch (this.which) {
            case 0:
                SydaLiaActivity sydaLiaActivity = (SydaLiaActivity) this.activity;
                // Guards against a second callback replacing already injected fields; the flag is
                // set before the component lookup, so it stays true even if that lookup throws.
                if (!sydaLiaActivity.injected) {
                    sydaLiaActivity.injected = true;
                    // If the activity is a HiltBaseActivity, this call also creates its
                    // ActivityComponentManager on first use.
                    Object sydaLiaComponent = sydaLiaActivity.generatedComponent();
                    // Every generated component must also be an ActivityComponent, because the shared
                    // container is only reached through that cast.
                    ActivityComponent appComponent = (ActivityComponent) sydaLiaComponent;
                    // One container supplies all three fields, each through its own provider's get
                    // call, in the order tracker, lifecycle state, location manager.
                    AppComponent2 appContainer = appComponent.appContainer;
                    sydaLiaActivity.analytics = (AnalyticsTracker) appContainer.analyticsProvider.get();
                    sydaLiaActivity.lifeCycleState = (LifeCycleState) appContainer.lifeCycleStateProvider.get();
                    sydaLiaActivity.officeLocationManager = (LocationManager2) appContainer.officeLocationManagerProvider.get();
                    return;
                }
                // Already injected: nothing is read from the component and the fields keep their
                // earlier values.
                return;
            // From here on every case repeats case 0's steps for another activity class, reading
            // the container into appComponent2.
            case 1:
                AutoSignInActivity autoSignInActivity = (AutoSignInActivity) this.activity;
                if (!autoSignInActivity.injected) {
                    autoSignInActivity.injected = true;
                    Object autoSignInComponent = autoSignInActivity.generatedComponent();
                    // Throws ClassCastException if the component is not an ActivityComponent, as
                    // in case 0.
                    appComponent2 = ((ActivityComponent) autoSignInComponent).appContainer;
                    autoSignInActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    autoSignInActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    autoSignInActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
            // Example: a listener built with 2 on a DefaultInfoActivity sets its three fields
            // once; the same index on a WebActivity fails this cast.
            case 2:
                DefaultInfoActivity defaultInfoActivity = (DefaultInfoActivity) this.activity;
                if (!defaultInfoActivity.injected) {
                    defaultInfoActivity.injected = true;
                    Object defaultInfoComponent = defaultInfoActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) defaultInfoComponent).appContainer;
                    defaultInfoActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    defaultInfoActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    defaultInfoActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
            // PermissionActivity gets the same three fields as case 0.
            case 3:
                PermissionActivity permissionActivity = (PermissionActivity) this.activity;
                if (!permissionActivity.injected) {
                    permissionActivity.injected = true;
                    Object permissionComponent = permissionActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) permissionComponent).appContainer;
                    permissionActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    permissionActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    permissionActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
            // WebActivity is injected with analytics, lifecycle state and office location manager.
            case 4:
                WebActivity webActivity = (WebActivity) this.activity;
                if (!webActivity.injected) {
                    webActivity.injected = true;
                    Object webComponent = webActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) webComponent).appContainer;
                    webActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    webActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    webActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
            // LocationPickerActivity receives the values of the same three providers.
            case 5:
                LocationPickerActivity locationPickerActivity = (LocationPickerActivity) this.activity;
                if (!locationPickerActivity.injected) {
                    locationPickerActivity.injected = true;
                    Object locationPickerComponent = locationPickerActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) locationPickerComponent).appContainer;
                    locationPickerActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    locationPickerActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    locationPickerActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
            // PhotoActivity follows the same pattern and fields as case 0.
            case 6:
                PhotoActivity photoActivity = (PhotoActivity) this.activity;
                if (!photoActivity.injected) {
                    photoActivity.injected = true;
                    Object photoComponent = photoActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) photoComponent).appContainer;
                    photoActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    photoActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    photoActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
            // MaintenanceActivity is the one branch with a different field set: no lifecycle state
            // and no location manager.
            case 7:
                MaintenanceActivity maintenanceActivity = (MaintenanceActivity) this.activity;
                if (!maintenanceActivity.injected) {
                    maintenanceActivity.injected = true;
                    Object maintenanceComponent = maintenanceActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) maintenanceComponent).appContainer;
                    maintenanceActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    // Its binding field takes the StatusPageChecker, a provider that no other
                    // branch reads.
                    maintenanceActivity.binding = (StatusPageChecker) appComponent2.statusPageCheckerProvider.get();
                    return;
                }
                return;
            // ManageAccountsActivity gets the usual three fields.
            case 8:
                ManageAccountsActivity manageAccountsActivity = (ManageAccountsActivity) this.activity;
                if (!manageAccountsActivity.injected) {
                    // As in every branch, the flag is set before the component is requested.
                    manageAccountsActivity.injected = true;
                    Object manageAccountsComponent = manageAccountsActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) manageAccountsComponent).appContainer;
                    manageAccountsActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    manageAccountsActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    manageAccountsActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
            // Catches every index outside 0 to 8, so an unexpected value only works if the
            // activity really is an AutoSignInSettingsActivity.
            default:
                AutoSignInSettingsActivity autoSignInSettingsActivity = (AutoSignInSettingsActivity) this.activity;
                if (!autoSignInSettingsActivity.injected) {
                    autoSignInSettingsActivity.injected = true;
                    Object autoSignInSettingsComponent = autoSignInSettingsActivity.generatedComponent();
                    appComponent2 = ((ActivityComponent) autoSignInSettingsComponent).appContainer;
                    autoSignInSettingsActivity.analytics = (AnalyticsTracker) appComponent2.analyticsProvider.get();
                    autoSignInSettingsActivity.lifeCycleState = (LifeCycleState) appComponent2.lifeCycleStateProvider.get();
                    autoSignInSettingsActivity.officeLocationManager = (LocationManager2) appComponent2.officeLocationManagerProvider.get();
                    return;
                }
                return;
        }
    }
}
