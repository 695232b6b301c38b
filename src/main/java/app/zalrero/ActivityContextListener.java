/*
 * Fills an activity's dependency fields from its generated component the first time the activity
 * reports its context as available. The constructor only stores an activity and an integer index.
 * onContextAvailable switches on that index, casts the stored activity to one screen class, and,
 * unless that activity's once-only flag is already true, sets the flag and copies provider results
 * from the component's appContainer into the activity's fields. The cast fixes each index to one
 * class, so an index paired with the wrong activity throws ClassCastException. Indices 0 to 28
 * have their own branches, and any other value takes the VisitorActivity branch.
 */
package app.zalrero;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.core.KeyboardHelper;

import app.graphql.ActivityComponent;
import app.graphql.AppComponent2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity;
import com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleActivity;
import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallActivity;
import com.mireno.app.ui.screens.debug.DebugMenuActivity;
import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentActivity;
import com.mireno.app.ui.screens.debug.activities.password.PasswordActivity;
import com.mireno.app.ui.screens.debug.activities.qrcode.QrCodeActivity;
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity;
import com.mireno.app.ui.screens.deliveries.activities.zenbetro.ZenbeTroActivity;
import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexActivity;
import com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesActivity;
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity;
import com.mireno.app.ui.screens.directory.activities.DirectoryActivity;
import com.mireno.app.ui.screens.envoy.EnvoyActivity;
import com.mireno.app.ui.screens.home.activities.card.CardActivity;
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity;
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity;
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateActivity;
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity;
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity;
import com.mireno.app.ui.screens.onboarding.OnboardingActivity;
import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogActivity;
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsActivity;
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity;
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity;
import com.mireno.app.ui.screens.report.ReportActivity;
import com.mireno.app.ui.screens.room.RoomActivity;
import com.mireno.app.ui.screens.scan.SyraTixActivity;
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity;
import com.mireno.app.ui.screens.visitor.VisitorActivity;

import app.analytics2.AnalyticsTracker;
import notifications.NotificationHelper;
import app.preferences.AppPreferences;
import app.account.LocationManager2;
import app.user.model.LifeCycleState;
import app.accounts.result.UserManager;

/**
 * Injects the dependencies of an activity once its context is available;
 * the case index selects which activity type is being injected.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Chooses the branch in onContextAvailable. Values 0 to 28 each name one screen class, and
     * every other value, negatives included, reaches the VisitorActivity branch. Nothing checks it
     * against the activity's real class, so a wrong pairing only shows up as a ClassCastException
     * at the branch's cast.
     */
    public final int $caseIndex;
    /**
     * The activity whose fields are filled. onContextAvailable reads it from here and never from
     * its Context argument, so the instance given at construction is the one that gets injected.
     */
    public final FragmentActivity activity;

    /**
     * Stores both values unchanged and does no injection yet; the work waits for the
     * context-available dispatch. InjectableActivity's constructor builds one of these with index
     * 0 for its own instance.
     */
    public ActivityContextListener(FragmentActivity activity, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * In every branch the once-only flag is set before any provider is called. If a provider or
     * the component cast throws, the flag is already true, so a later dispatch on the same
     * activity returns early instead of retrying.
     */
    @Override
    public final void onContextAvailable(Context context) {
        FragmentActivity fragmentActivity = this.activity;
        // No case falls through: each ends in a return, both after injecting and when the flag
        // shows injection already happened.
        switch (this.$caseIndex) {
            case 0:
                // A ClassCastException here happens before the flag is read, so a mismatched
                // activity is left completely unchanged.
                ZalreRoActivity zalreRoActivity = (ZalreRoActivity) fragmentActivity;
                // A true flag means an earlier call on this instance already got past this check;
                // returning keeps the fields from being overwritten with fresh provider results.
                if (!zalreRoActivity.injected) {
                    zalreRoActivity.injected = true;
                    // generatedComponent() goes through the activity's ActivityComponentManager. That
                    // manager is created lazily on first use (see InjectableActivity).
                    AppComponent2 zalreRoComponent = ((ActivityComponent) zalreRoActivity.generatedComponent()).appContainer;
                    // All three fields come from the one appContainer held in a local, so
                    // generatedComponent() is called a single time in this branch; analytics is
                    // written first, then lifeCycleState, then officeLocationManager.
                    zalreRoActivity.analytics = (AnalyticsTracker) zalreRoComponent.analyticsTrackerProvider.get();
                    zalreRoActivity.lifeCycleState = (LifeCycleState) zalreRoComponent.lifeCycleStateProvider.get();
                    zalreRoActivity.officeLocationManager = (LocationManager2) zalreRoComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 1:
                CheckInAttemptsLogActivity checkInAttemptsLogActivity = (CheckInAttemptsLogActivity) fragmentActivity;
                if (!checkInAttemptsLogActivity.injected) {
                    checkInAttemptsLogActivity.injected = true;
                    // Only analytics is needed, so the component is fetched, cast to
                    // ActivityComponent and its appContainer read in one chain. If the component
                    // is of another type, the cast throws after the flag is already true.
                    checkInAttemptsLogActivity.analytics = (AnalyticsTracker) ((ActivityComponent) checkInAttemptsLogActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 2:
                CallPermissionRationaleActivity callPermissionRationaleActivity = (CallPermissionRationaleActivity) fragmentActivity;
                if (!callPermissionRationaleActivity.injected) {
                    callPermissionRationaleActivity.injected = true;
                    // Same single-field shape as index 1. Eight branches write analytics alone:
                    // indices 1, 2, 8, 18, 20, 21, 23 and 24.
                    callPermissionRationaleActivity.analytics = (AnalyticsTracker) ((ActivityComponent) callPermissionRationaleActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 3:
                HostNotificationsActivity hostNotificationsActivity = (HostNotificationsActivity) fragmentActivity;
                if (!hostNotificationsActivity.injected) {
                    hostNotificationsActivity.injected = true;
                    // Index 3 writes the same three fields as index 0, in the same order, from one
                    // appContainer lookup.
                    AppComponent2 hostNotificationsComponent = ((ActivityComponent) hostNotificationsActivity.generatedComponent()).appContainer;
                    hostNotificationsActivity.analytics = (AnalyticsTracker) hostNotificationsComponent.analyticsTrackerProvider.get();
                    hostNotificationsActivity.lifeCycleState = (LifeCycleState) hostNotificationsComponent.lifeCycleStateProvider.get();
                    hostNotificationsActivity.officeLocationManager = (LocationManager2) hostNotificationsComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 4:
                // This branch fills analytics and notificationHandler, and no lifeCycleState or
                // officeLocationManager.
                IncomingCallActivity incomingCallActivity = (IncomingCallActivity) fragmentActivity;
                if (!incomingCallActivity.injected) {
                    incomingCallActivity.injected = true;
                    // notificationHandler is read from notificationHelperProvider, and index 4 is
                    // the only branch that calls that provider.
                    AppComponent2 incomingCallComponent = ((ActivityComponent) incomingCallActivity.generatedComponent()).appContainer;
                    incomingCallActivity.analytics = (AnalyticsTracker) incomingCallComponent.analyticsTrackerProvider.get();
                    incomingCallActivity.notificationHandler = (NotificationHelper) incomingCallComponent.notificationHelperProvider.get();
                    return;
                }
                return;
            case 5:
                StampActivity stampActivity = (StampActivity) fragmentActivity;
                if (!stampActivity.injected) {
                    stampActivity.injected = true;
                    AppComponent2 stampComponent = ((ActivityComponent) stampActivity.generatedComponent()).appContainer;
                    // Providers are called one after another in field order. If one throws, the
                    // fields after it stay unset, and the flag set above stops any later attempt
                    // from filling them.
                    stampActivity.analytics = (AnalyticsTracker) stampComponent.analyticsTrackerProvider.get();
                    stampActivity.lifeCycleState = (LifeCycleState) stampComponent.lifeCycleStateProvider.get();
                    stampActivity.officeLocationManager = (LocationManager2) stampComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 6:
                ChangeUserInfoActivity changeUserInfoActivity = (ChangeUserInfoActivity) fragmentActivity;
                if (!changeUserInfoActivity.injected) {
                    changeUserInfoActivity.injected = true;
                    AppComponent2 changeUserInfoComponent = ((ActivityComponent) changeUserInfoActivity.generatedComponent()).appContainer;
                    changeUserInfoActivity.analytics = (AnalyticsTracker) changeUserInfoComponent.analyticsTrackerProvider.get();
                    changeUserInfoActivity.lifeCycleState = (LifeCycleState) changeUserInfoComponent.lifeCycleStateProvider.get();
                    changeUserInfoActivity.officeLocationManager = (LocationManager2) changeUserInfoComponent.locationManagerProvider.get();
                    // keyboardManager comes from keyboardHelperProvider; index 6 is the only
                    // branch that stores that provider's result in a field. Together with index 7
                    // it is one of the two branches that fill four fields.
                    changeUserInfoActivity.keyboardManager = (KeyboardHelper) changeUserInfoComponent.keyboardHelperProvider.get();
                    return;
                }
                return;
            case 7:
                DebugMenuActivity debugMenuActivity = (DebugMenuActivity) fragmentActivity;
                if (!debugMenuActivity.injected) {
                    debugMenuActivity.injected = true;
                    AppComponent2 debugMenuComponent = ((ActivityComponent) debugMenuActivity.generatedComponent()).appContainer;
                    debugMenuActivity.analytics = (AnalyticsTracker) debugMenuComponent.analyticsTrackerProvider.get();
                    debugMenuActivity.lifeCycleState = (LifeCycleState) debugMenuComponent.lifeCycleStateProvider.get();
                    debugMenuActivity.officeLocationManager = (LocationManager2) debugMenuComponent.locationManagerProvider.get();
                    // preferences is the fourth field here, and appPreferencesProvider is called
                    // by no other branch.
                    debugMenuActivity.preferences = (AppPreferences) debugMenuComponent.appPreferencesProvider.get();
                    return;
                }
                return;
            case 8:
                DeploymentActivity deploymentActivity = (DeploymentActivity) fragmentActivity;
                if (!deploymentActivity.injected) {
                    deploymentActivity.injected = true;
                    // Because the flag is set first, this branch calls the analytics provider at
                    // most once for each DeploymentActivity instance.
                    deploymentActivity.analytics = (AnalyticsTracker) ((ActivityComponent) deploymentActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 9:
                PasswordActivity passwordActivity = (PasswordActivity) fragmentActivity;
                // PasswordActivity's once-only flag is named componentInjected, not injected. The
                // check and the assignment must use the same field, or the guard would let the
                // fields be injected again.
                if (!passwordActivity.componentInjected) {
                    passwordActivity.componentInjected = true;
                    AppComponent2 passwordComponent = ((ActivityComponent) passwordActivity.generatedComponent()).appContainer;
                    passwordActivity.analytics = (AnalyticsTracker) passwordComponent.analyticsTrackerProvider.get();
                    passwordActivity.lifeCycleState = (LifeCycleState) passwordComponent.lifeCycleStateProvider.get();
                    passwordActivity.officeLocationManager = (LocationManager2) passwordComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 10:
                // Indices 10, 11 and 12 differ only in the activity class; each writes analytics,
                // lifeCycleState and officeLocationManager under the injected flag.
                QrCodeActivity qrCodeActivity = (QrCodeActivity) fragmentActivity;
                if (!qrCodeActivity.injected) {
                    qrCodeActivity.injected = true;
                    AppComponent2 qrCodeComponent = ((ActivityComponent) qrCodeActivity.generatedComponent()).appContainer;
                    qrCodeActivity.analytics = (AnalyticsTracker) qrCodeComponent.analyticsTrackerProvider.get();
                    qrCodeActivity.lifeCycleState = (LifeCycleState) qrCodeComponent.lifeCycleStateProvider.get();
                    qrCodeActivity.officeLocationManager = (LocationManager2) qrCodeComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 11:
                ReportActivity reportActivity = (ReportActivity) fragmentActivity;
                if (!reportActivity.injected) {
                    reportActivity.injected = true;
                    AppComponent2 reportComponent = ((ActivityComponent) reportActivity.generatedComponent()).appContainer;
                    reportActivity.analytics = (AnalyticsTracker) reportComponent.analyticsTrackerProvider.get();
                    reportActivity.lifeCycleState = (LifeCycleState) reportComponent.lifeCycleStateProvider.get();
                    reportActivity.officeLocationManager = (LocationManager2) reportComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 12:
                // Index 12 is the last branch in this stretch that guards on injected; indices 13
                // to 18 guard on a flag named injectionDone.
                DeliveriesActivity deliveriesActivity = (DeliveriesActivity) fragmentActivity;
                if (!deliveriesActivity.injected) {
                    deliveriesActivity.injected = true;
                    AppComponent2 deliveriesComponent = ((ActivityComponent) deliveriesActivity.generatedComponent()).appContainer;
                    deliveriesActivity.analytics = (AnalyticsTracker) deliveriesComponent.analyticsTrackerProvider.get();
                    deliveriesActivity.lifeCycleState = (LifeCycleState) deliveriesComponent.lifeCycleStateProvider.get();
                    deliveriesActivity.officeLocationManager = (LocationManager2) deliveriesComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 13:
                ZenbeTroActivity zenbeTroActivity = (ZenbeTroActivity) fragmentActivity;
                // Indices 13 to 18 all read and set injectionDone. Copying a branch between the
                // two groups means changing both the check and the write to the other flag name.
                if (!zenbeTroActivity.injectionDone) {
                    zenbeTroActivity.injectionDone = true;
                    AppComponent2 zenbeTroComponent = ((ActivityComponent) zenbeTroActivity.generatedComponent()).appContainer;
                    zenbeTroActivity.analytics = (AnalyticsTracker) zenbeTroComponent.analyticsTrackerProvider.get();
                    zenbeTroActivity.lifeCycleState = (LifeCycleState) zenbeTroComponent.lifeCycleStateProvider.get();
                    zenbeTroActivity.officeLocationManager = (LocationManager2) zenbeTroComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 14:
                RoomActivity roomActivity = (RoomActivity) fragmentActivity;
                if (!roomActivity.injectionDone) {
                    roomActivity.injectionDone = true;
                    // RoomActivity, index 14, gets the three common fields through one
                    // appContainer lookup, like index 13.
                    AppComponent2 roomComponent = ((ActivityComponent) roomActivity.generatedComponent()).appContainer;
                    roomActivity.analytics = (AnalyticsTracker) roomComponent.analyticsTrackerProvider.get();
                    roomActivity.lifeCycleState = (LifeCycleState) roomComponent.lifeCycleStateProvider.get();
                    roomActivity.officeLocationManager = (LocationManager2) roomComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 15:
                BririMexActivity deliveryAreaPickerActivity = (BririMexActivity) fragmentActivity;
                // Index 15 casts to BririMexActivity and follows the same injectionDone guard and
                // three-field set as 13 and 14.
                if (!deliveryAreaPickerActivity.injectionDone) {
                    deliveryAreaPickerActivity.injectionDone = true;
                    AppComponent2 deliveryAreaPickerComponent = ((ActivityComponent) deliveryAreaPickerActivity.generatedComponent()).appContainer;
                    deliveryAreaPickerActivity.analytics = (AnalyticsTracker) deliveryAreaPickerComponent.analyticsTrackerProvider.get();
                    deliveryAreaPickerActivity.lifeCycleState = (LifeCycleState) deliveryAreaPickerComponent.lifeCycleStateProvider.get();
                    deliveryAreaPickerActivity.officeLocationManager = (LocationManager2) deliveryAreaPickerComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 16:
                SyraTixActivity syraTixActivity = (SyraTixActivity) fragmentActivity;
                if (!syraTixActivity.injectionDone) {
                    syraTixActivity.injectionDone = true;
                    // SyraTixActivity, index 16, also writes the three common fields; only the
                    // cast separates it from the branches around it.
                    AppComponent2 syraTixComponent = ((ActivityComponent) syraTixActivity.generatedComponent()).appContainer;
                    syraTixActivity.analytics = (AnalyticsTracker) syraTixComponent.analyticsTrackerProvider.get();
                    syraTixActivity.lifeCycleState = (LifeCycleState) syraTixComponent.lifeCycleStateProvider.get();
                    syraTixActivity.officeLocationManager = (LocationManager2) syraTixComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 17:
                EditDeliveryNotesActivity editDeliveryNotesActivity = (EditDeliveryNotesActivity) fragmentActivity;
                if (!editDeliveryNotesActivity.injectionDone) {
                    editDeliveryNotesActivity.injectionDone = true;
                    // Index 17 is the last injectionDone branch that fills three fields.
                    AppComponent2 editDeliveryNotesComponent = ((ActivityComponent) editDeliveryNotesActivity.generatedComponent()).appContainer;
                    editDeliveryNotesActivity.analytics = (AnalyticsTracker) editDeliveryNotesComponent.analyticsTrackerProvider.get();
                    editDeliveryNotesActivity.lifeCycleState = (LifeCycleState) editDeliveryNotesComponent.lifeCycleStateProvider.get();
                    editDeliveryNotesActivity.officeLocationManager = (LocationManager2) editDeliveryNotesComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 18:
                SelectGroupActivity selectGroupActivity = (SelectGroupActivity) fragmentActivity;
                if (!selectGroupActivity.injectionDone) {
                    selectGroupActivity.injectionDone = true;
                    // Index 18 closes the injectionDone group and is the only branch in it that
                    // writes analytics alone.
                    selectGroupActivity.analytics = (AnalyticsTracker) ((ActivityComponent) selectGroupActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 19:
                EditDeliveryActivity editDeliveryActivity = (EditDeliveryActivity) fragmentActivity;
                // From index 19 onward, every branch guards on the flag named injected again.
                if (!editDeliveryActivity.injected) {
                    editDeliveryActivity.injected = true;
                    AppComponent2 editDeliveryComponent = ((ActivityComponent) editDeliveryActivity.generatedComponent()).appContainer;
                    editDeliveryActivity.analytics = (AnalyticsTracker) editDeliveryComponent.analyticsTrackerProvider.get();
                    editDeliveryActivity.lifeCycleState = (LifeCycleState) editDeliveryComponent.lifeCycleStateProvider.get();
                    editDeliveryActivity.officeLocationManager = (LocationManager2) editDeliveryComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 20:
                SelectRecipientActivity selectRecipientActivity = (SelectRecipientActivity) fragmentActivity;
                if (!selectRecipientActivity.injected) {
                    selectRecipientActivity.injected = true;
                    // Indices 20 and 21 both write analytics alone, through the same inline
                    // component chain as index 1.
                    selectRecipientActivity.analytics = (AnalyticsTracker) ((ActivityComponent) selectRecipientActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 21:
                SelectTemplateActivity selectTemplateActivity = (SelectTemplateActivity) fragmentActivity;
                if (!selectTemplateActivity.injected) {
                    selectTemplateActivity.injected = true;
                    selectTemplateActivity.analytics = (AnalyticsTracker) ((ActivityComponent) selectTemplateActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 22:
                DirectoryActivity directoryActivity = (DirectoryActivity) fragmentActivity;
                if (!directoryActivity.injected) {
                    directoryActivity.injected = true;
                    // DirectoryActivity, index 22, gets analytics, lifeCycleState and
                    // officeLocationManager from the appContainer held in this local.
                    AppComponent2 directoryComponent = ((ActivityComponent) directoryActivity.generatedComponent()).appContainer;
                    directoryActivity.analytics = (AnalyticsTracker) directoryComponent.analyticsTrackerProvider.get();
                    directoryActivity.lifeCycleState = (LifeCycleState) directoryComponent.lifeCycleStateProvider.get();
                    directoryActivity.officeLocationManager = (LocationManager2) directoryComponent.locationManagerProvider.get();
                    UserManager userManager = (UserManager) directoryComponent.userManagerProvider.get();
                    return;
                }
                return;
            case 23:
                SendEmergencyNotificationActivity sendEmergencyNotificationActivity = (SendEmergencyNotificationActivity) fragmentActivity;
                if (!sendEmergencyNotificationActivity.injected) {
                    sendEmergencyNotificationActivity.injected = true;
                    // Index 23 writes only analytics. Like every branch, it returns without
                    // touching any field if the flag is already true.
                    sendEmergencyNotificationActivity.analytics = (AnalyticsTracker) ((ActivityComponent) sendEmergencyNotificationActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 24:
                SentLogActivity sentLogActivity = (SentLogActivity) fragmentActivity;
                if (!sentLogActivity.injected) {
                    sentLogActivity.injected = true;
                    // Index 24 is the last branch that writes analytics alone.
                    sentLogActivity.analytics = (AnalyticsTracker) ((ActivityComponent) sentLogActivity.generatedComponent()).appContainer.analyticsTrackerProvider.get();
                    return;
                }
                return;
            case 25:
                EnvoyActivity envoyActivity = (EnvoyActivity) fragmentActivity;
                if (!envoyActivity.injected) {
                    envoyActivity.injected = true;
                    // EnvoyActivity, index 25, gets the three common fields from this
                    // appContainer.
                    AppComponent2 envoyComponent = ((ActivityComponent) envoyActivity.generatedComponent()).appContainer;
                    envoyActivity.analytics = (AnalyticsTracker) envoyComponent.analyticsTrackerProvider.get();
                    envoyActivity.lifeCycleState = (LifeCycleState) envoyComponent.lifeCycleStateProvider.get();
                    envoyActivity.officeLocationManager = (LocationManager2) envoyComponent.locationManagerProvider.get();
                    KeyboardHelper keyboardHelper = (KeyboardHelper) envoyComponent.keyboardHelperProvider.get();
                    return;
                }
                return;
            case 26:
                OnboardingActivity onboardingActivity = (OnboardingActivity) fragmentActivity;
                if (!onboardingActivity.injected) {
                    onboardingActivity.injected = true;
                    // Indices 26, 27 and 28 each write the three common fields under the injected
                    // flag. Index 28 is the highest explicit case.
                    AppComponent2 onboardingComponent = ((ActivityComponent) onboardingActivity.generatedComponent()).appContainer;
                    onboardingActivity.analytics = (AnalyticsTracker) onboardingComponent.analyticsTrackerProvider.get();
                    onboardingActivity.lifeCycleState = (LifeCycleState) onboardingComponent.lifeCycleStateProvider.get();
                    onboardingActivity.officeLocationManager = (LocationManager2) onboardingComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 27:
                CardActivity cardActivity = (CardActivity) fragmentActivity;
                if (!cardActivity.injected) {
                    cardActivity.injected = true;
                    AppComponent2 cardComponent = ((ActivityComponent) cardActivity.generatedComponent()).appContainer;
                    cardActivity.analytics = (AnalyticsTracker) cardComponent.analyticsTrackerProvider.get();
                    cardActivity.lifeCycleState = (LifeCycleState) cardComponent.lifeCycleStateProvider.get();
                    cardActivity.officeLocationManager = (LocationManager2) cardComponent.locationManagerProvider.get();
                    return;
                }
                return;
            case 28:
                UserDocumentActivity userDocumentActivity = (UserDocumentActivity) fragmentActivity;
                if (!userDocumentActivity.injected) {
                    userDocumentActivity.injected = true;
                    AppComponent2 userDocumentComponent = ((ActivityComponent) userDocumentActivity.generatedComponent()).appContainer;
                    userDocumentActivity.analytics = (AnalyticsTracker) userDocumentComponent.analyticsTrackerProvider.get();
                    userDocumentActivity.lifeCycleState = (LifeCycleState) userDocumentComponent.lifeCycleStateProvider.get();
                    userDocumentActivity.officeLocationManager = (LocationManager2) userDocumentComponent.locationManagerProvider.get();
                    return;
                }
                return;
            // Any index outside 0 to 28 ends here; for example 29 or -1 both cast the stored
            // activity to VisitorActivity, which throws ClassCastException for any other activity
            // class.
            default:
                VisitorActivity visitorActivity = (VisitorActivity) fragmentActivity;
                if (!visitorActivity.injected) {
                    visitorActivity.injected = true;
                    // VisitorActivity gets the same three fields as index 0, in the same order,
                    // after its injected flag is set.
                    AppComponent2 visitorComponent = ((ActivityComponent) visitorActivity.generatedComponent()).appContainer;
                    visitorActivity.analytics = (AnalyticsTracker) visitorComponent.analyticsTrackerProvider.get();
                    visitorActivity.lifeCycleState = (LifeCycleState) visitorComponent.lifeCycleStateProvider.get();
                    visitorActivity.officeLocationManager = (LocationManager2) visitorComponent.locationManagerProvider.get();
                    return;
                }
                return;
        }
    }
}
