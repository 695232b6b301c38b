/*
 * Activity-scope Hilt component that sits between the retained ServiceContainer and the fragment,
 * view and view-model levels below it. Its fragment and view builders ignore the object passed in
 * and make a new child on each build(). Fragment components get both containers plus this
 * component, while view components get only the app container. The ViewModel factory is assembled
 * from scratch on every request: a map from fully qualified ViewModel class names to true is
 * exposed by Class through LazyClassKeyMap and paired with a new view-model component builder over
 * the same two containers. Nothing is cached, so repeated calls return new, independent objects.
 */
package app.graphql;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * Activity-level component holding the app and session containers it was built from. Its
 * getHiltInternalFactoryFactory() builds the ViewModel factory from them.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Stored as given and passed unchanged into each view-model component builder that
     * getHiltInternalFactoryFactory() creates.
     */
    public final AppComponent2 appContainer;
    /**
     * Stored as given and passed with appContainer into each view-model component builder.
     */
    public final ServiceContainer sessionContainer;
    /**
     * Always the same object as this. The anonymous fragment builder reads it at build time to
     * give each FragmentComponent this activity component, and that component forwards its factory
     * requests here.
     */
    public final ActivityComponent self;

    /**
     * Neither argument is checked here. Both are kept as given and only handed on to the components built
     * below this one.
     */
    public ActivityComponent(
            AppComponent2 appContainer, ServiceContainer sessionContainer) {

        // Every field is final and assigned once here. Their order is free because the constructor
        // reads none of them.
        this.self = this;
        // When this is built through ServiceContainer's activity builder, appContainer is that
        // container's appComponent and sessionContainer is the ServiceContainer itself.
        this.appContainer = appContainer;
        this.sessionContainer = sessionContainer;
    }

    // Builds the factory from the class names of all Hilt-injectable ViewModels.
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // 116 is the number of keys added below, one per put call. The builder on the next line gets
        // the same 116, so adding or removing a ViewModel means changing both values together.
        MapBuilder<String, Boolean> keysBuilder = MapBuilder.newMapBuilder(116);
        // Keys are fully qualified class names compared as exact strings, and every value is true.
        // Moving or renaming a ViewModel class means changing its string here as well, or a lookup
        // under the new name finds no entry. The entries go into a map keyed by name, so putting
        // the same name twice would not add a second entry.
        keysBuilder.put("com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.call.dialogs.callassistanceend.CallAssistanceEndViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.dialog.oblevik.CapacityPickerViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.activities.card.CardViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.deliveries.activities.zenbetro.CarrierPickerViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.debug.DebugMenuViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.info.DefaultInfoViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.deliveries.DeliveriesViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.scan.DeliveryScanViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.directory.activities.DirectoryViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.envoy.EnvoyViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.floors.FloorsViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.HomeViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.image.ImageViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.brarodor.InviteConfirmationViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.locationpicker.LocationPickerViewModel", true);
        // Shares its simple name with the line above. The two stay distinct entries only because
        // the keys include the package, so the package part must stay exact.
        keysBuilder.put("com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maintenance.MaintenanceViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel", true);
        // The only key outside the ui.screens package tree, so searching this list by that package
        // prefix would miss it.
        keysBuilder.put("app.dateselector.MapDateSelectorViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.filter.MapFilterViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.search.MapSearchViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.MapViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.OnboardingViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.fragments.passport.PassportViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.permission.permission.activities.PermissionViewModel", true);
        // Another repeated simple name, told apart from the line above only by the activities
        // versus fragments package.
        keysBuilder.put("com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.ProfileViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.room.RoomViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.ScheduleViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.profile.activities.stamp.StampViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.userdocument.UserDocumentViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.visitor.VisitorViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.web.WebViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel", true);
        // WelcomeViewModel appears twice, under onboarding and under userdocument, and each entry
        // covers one of the two classes.
        keysBuilder.put("com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeViewModel", true);
        keysBuilder.put("com.mireno.app.ui.screens.onboarding.fragments.passwordreset.PasswordResetViewModel", true);
        // Order plays no part in looking up a name, so a new ViewModel's entry can be added at any
        // position in this list.
        keysBuilder.put("com.mireno.app.ui.screens.report.fragments.ticketconfirmation.TicketConfirmationViewModel", true);
        // Nothing is added after this point, so the list above is the whole set of names the
        // factory receives.
        final Map<String, Boolean> viewModelKeys = keysBuilder.build();
        // LazyClassKeyMap answers Class-keyed lookups from the name-keyed map. Building the map
        // therefore touches only strings and never the ViewModel classes themselves.
        Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(viewModelKeys);
        // A new view-model component builder is made on every call, so factories from separate
        // calls never share one.
        WorkplaceProvidersBuilder viewModelComponentBuilder = new WorkplaceProvidersBuilder(appContainer, sessionContainer);
        // The factory gets the class-keyed map and the new builder.
        // FragmentComponent.getHiltInternalFactoryFactory forwards to this method, so each
        // fragment request repeats all of the work above and receives its own map and builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, viewModelComponentBuilder);
    }

    /** Builds the component of one fragment of this activity. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A fresh anonymous builder on each call. It holds no state of its own and only reads this
        // component's fields.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored, null included. Returning this lets build() be chained,
                // and the result does not depend on which fragment was given.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build() makes a new FragmentComponent from the same containers and parent.
                // Two fragments therefore never share a component object, but both reach the same
                // factory source through self.
                return new FragmentComponent(appContainer, sessionContainer, self);
            }
        };
    }

    /** Builds the component of one view of this activity. */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // Like the fragment builder, this returns a new stateless builder on each call.
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(View view) {
                // The view is ignored, and returning this allows chaining into build().
                return this;
            }

            @Override
            public common.ViewComponentImpl build() {
                // Only the app-level container is passed on. The session container and this
                // activity component do not reach view components.
                return new common.ViewComponentImpl(appContainer);
            }
        };
    }
}
