package app.graphql;

import dagger.hilt.internal.GeneratedComponent;
import app.core2.SessionCoordinator;

/**
 * Activity-level component holding the app and session containers it was built from. Its a()
 * method builds the ViewModel factory from them.
 */
public final class ActivityComponent implements A1.f, C1.d, E1.d, I1.g, J1.d, K1.c_2, L1.b_2, M1.f, N1.d, O1.d, P1.d,
        Q1.d, V1.c_2, Z1.i, f2.e_2, u2.g, w2.e_2, y2.d, P2.f, R2.e_2, T2.e_2, V2.e_2, X2.f, b3.g, s3.a_2, u3.f, w3.f,
        y3.d, z3.d, B3.c_2, D3.f, E3.e_2, F3.d, L3.b_2, N3.e_2, O3.e_2, h4.f, n4.i, o4.k_2, u4.j, lg.a_2, mg.i, mg.p_2,
        GeneratedComponent {
    /**
     * Stored as given and passed unchanged into each SessionCoordinator that a() creates.
     */
    public final AppComponent appContainer;
    /**
     * Stored as given and passed with appContainer into each SessionCoordinator that a() creates.
     */
    public final ServiceContainer sessionContainer;
    /**
     * Always refers to this same instance. It is assigned before the other fields in the
     * constructor.
     */
    public final ActivityComponent self;

    /**
     * Neither argument is checked here. Both are kept as given and only handed on when a() runs.
     */
    public ActivityComponent(
            AppComponent appContainer, ServiceContainer sessionContainer) {

        this.self = this;
        this.appContainer = appContainer;
        this.sessionContainer = sessionContainer;
    }

    // Builds the factory from the class names of all Hilt-injectable ViewModels.
    public final lg.c_2 a() {
        // 116 is the number of keys added below, one per b call. The builder on the next line gets
        // the same 116, so adding or removing a ViewModel means changing both values together.
        v6.r_2.c(116, "expectedSize");
        v6.N_2 keysBuilder = new v6.N_2(116);
        // Each key is a class name string and must match that ViewModel's name exactly. Every
        // entry is added with true.
        keysBuilder.b("com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.call.dialogs.callassistanceend.ZalreRoEndViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.dialog.oblevik.ObleVikViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.activities.card.CardViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.deliveries.activities.zenbetro.ZenbeTroViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.debug.DebugMenuViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.info.DefaultInfoViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.deliveries.DeliveriesViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.scan.SyraTixViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.directory.activities.DirectoryViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.envoy.EnvoyViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.floors.FloorsViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.HomeViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.image.ImageViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.locationpicker.LocationPickerViewModel", true);
        // This has the same simple name as the entry above but a different package. The full name
        // is what keeps the two keys apart.
        keysBuilder.b("com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maintenance.MaintenanceViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel", true);
        // Unlike its neighbours, this key is not a package path. It is used exactly as written,
        // like every other key.
        keysBuilder.b("C2.o", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.filter.MapFilterViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.search.MapSearchViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.MapViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.OnboardingViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.fragments.passport.PassportViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.permission.permission.activities.PermissionViewModel", true);
        // This has the same simple name as the entry above but lives in another package, so the
        // key stays distinct.
        keysBuilder.b("com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.ProfileViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.room.RoomViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.ScheduleViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.profile.activities.stamp.StampViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.userdocument.UserDocumentViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.visitor.VisitorViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.web.WebViewModel", true);
        keysBuilder.b("com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel", true);
        // This is the second WelcomeViewModel, distinguished from the onboarding one only by its
        // package.
        keysBuilder.b("com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeViewModel", true);
        // Called once, after all 116 keys have been added.
        final v6.q0_2 viewModelKeys = keysBuilder.a();
        // The finished key collection goes into the factory, not the builder.
        pg.c_2 keyMap = new pg.c_2(viewModelKeys);
        // A new coordinator is made on every call to a(), so factories from separate calls never
        // share one.
        SessionCoordinator sessionCoordinator = new SessionCoordinator(appContainer, sessionContainer);
        // Each call returns a fresh factory. A caller that wants to reuse one must keep the
        // result.
        return new lg.c_2(keyMap, sessionCoordinator);
    }
}
