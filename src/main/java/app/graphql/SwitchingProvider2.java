/*
 * Builds one ViewModel per get() call by switching on an integer index that is fixed when the
 * provider is constructed, so one provider class covers many different ViewModel types. get()
 * splits the index into hundreds: the 0-99 range goes to createViewModel(), a second switch
 * handles 100-117, and every other value ends in an AssertionError that carries the index. Each
 * branch calls a constructor directly. Its arguments come from providers on the AppComponent2
 * field, from static WorkplaceProviders helpers that take the module field, or from the
 * ApplicationContextModule context factory. Nothing is cached here, so every call builds a new
 * ViewModel. Whether that ViewModel's dependencies are shared with others depends on the providers
 * it queries.
 */
package app.graphql;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import app.analytics2.AnalyticsTracker;
import auth.AuthTokenRepository;
import app.beacon.BeaconScanner;
import app.sync2.RoomBookingChecker;
import app.core.FeatureFlagProvider;
import app.core.InAppUpdater;
import app.core.LocationTracker;
import app.core.PhoneAccountRegistrar;
import app.core.PhoneRegionResolver;
import app.core.ReviewFlowManager;
import app.core.RtcEngineHolder;
import app.dateselector.MapDateSelectorViewModel;
import app.envoy.config.DeploymentRegistry;
import coil.ImageLoader;
import app.geofence.GeofenceManager;
import notifications.NotificationHelper;
import app.navigation2.PushTokenManager;
import app.preferences.AppPreferences;
import app.remote.apollo.TemplateRepository;
import api.repository.ApolloViewModel;
import api.repository.EnvoyApiRepository;
import app.user.model.LifeCycleState;
import app.accounts.result.UserManager;
import app.account.DeskLocator;
import app.account.LocationManager2;
import app.account.RoomMeetingsState;
import app.account.EnvoyAccountManager;

import com.mireno.app.data.database.EnvoyDatabase;
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel;
import com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleViewModel;
import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel;
import com.mireno.app.ui.screens.call.dialogs.callassistanceend.CallAssistanceEndViewModel;
import com.mireno.app.ui.screens.debug.DebugMenuViewModel;
import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel;
import com.mireno.app.ui.screens.deliveries.DeliveriesViewModel;
import com.mireno.app.ui.screens.deliveries.activities.zenbetro.CarrierPickerViewModel;
import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexViewModel;
import com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesViewModel;
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel;
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel;
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel;
import com.mireno.app.ui.screens.directory.activities.DirectoryViewModel;
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel;
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel;
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel;
import com.mireno.app.ui.screens.envoy.EnvoyViewModel;
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel;
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel;
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel;
import com.mireno.app.ui.screens.home.HomeViewModel;
import com.mireno.app.ui.screens.home.activities.card.CardViewModel;
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel;
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel;
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel;
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel;
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel;
import com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel;
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel;
import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel;
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel;
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel;
import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel;
import com.mireno.app.ui.screens.image.ImageViewModel;
import com.mireno.app.ui.screens.info.DefaultInfoViewModel;
import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel;
import com.mireno.app.ui.screens.locationpicker.LocationPickerViewModel;
import com.mireno.app.ui.screens.maintenance.MaintenanceViewModel;
import com.mireno.app.ui.screens.maps.MapViewModel;
import com.mireno.app.ui.screens.maps.dialog.oblevik.CapacityPickerViewModel;
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel;
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel;
import com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetViewModel;
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel;
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel;
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel;
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel;
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel;
import com.mireno.app.ui.screens.maps.floors.FloorsViewModel;
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel;
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel;
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel;
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel;
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel;
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel;
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel;
import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel;
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoViewModel;
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel;
import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInViewModel;
import com.mireno.app.ui.screens.permission.permission.activities.PermissionViewModel;
import com.mireno.app.ui.screens.profile.ProfileViewModel;
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel;
import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel;
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel;
import com.mireno.app.ui.screens.profile.activities.stamp.StampViewModel;
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoViewModel;
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel;
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel;
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel;
import com.mireno.app.ui.screens.profile.fragments.passport.PassportViewModel;
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel;
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel;
import com.mireno.app.ui.screens.room.RoomViewModel;
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel;
import com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel;
import com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel;
import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel;
import com.mireno.app.ui.screens.schedule.ScheduleViewModel;
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel;
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel;
import com.mireno.app.ui.screens.schedule.fragments.brarodor.InviteConfirmationViewModel;
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel;
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel;
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel;
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel;
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel;
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel;
import com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpViewModel;
import com.mireno.app.ui.screens.userdocument.UserDocumentViewModel;
import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentViewModel;
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel;
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel;
import com.mireno.app.ui.screens.visitor.VisitorViewModel;
import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel;
import com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel;
import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel;
import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel;
import com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel;
import com.mireno.app.ui.screens.web.WebViewModel;
import com.mireno.network.models.ApiEnvironment;
import com.mireno.services.apis.VirtualFrontDeskApi;

/**
 * Callers only see Provider.get(); the index alone decides the concrete ViewModel type. An index
 * outside 0-117 is accepted at construction and only rejected when get() runs.
 */
public final class SwitchingProvider2 implements Provider<ViewModel> {
    /**
     * Holds the application-wide providers. Some branches reach them through AppComponent2's
     * static accessors and others through its fields directly, so both paths must stay valid for
     * every branch to work.
     */
    public final AppComponent2 component;

    /**
     * Passed to the static WorkplaceProviders factory helpers. It is also read directly for its
     * savedStateHandle and for its own appComponent reference in the branches that build
     * repositories inline.
     */
    public final WorkplaceProviders module;

    /**
     * Valid values are 0 through 117. The field is final, so one provider instance always produces
     * the same ViewModel class on every get() call.
     */
    public final int index;

    /**
     * Stores the three arguments without checking them. A null component or module, or an
     * unsupported index, only shows up later as an exception when get() runs the matching branch.
     */
    public SwitchingProvider2(AppComponent2 component, WorkplaceProviders module, int index) {
        this.component = component;
        this.module = module;
        this.index = index;
    }

    // Indexes 0-99 are built in createViewModel(), 100 and above here.
    @Override
    public final ViewModel get() {
        // The index is copied into a local so that the bucket switch, the inner switch and the
        // AssertionError message all use the same value.
        int i = index;
        // Integer division picks the hundreds bucket: 57 gives 0, 104 gives 1 and 250 gives 2.
        // Java truncates toward zero, so -5 also gives 0 and reaches createViewModel(), which
        // rejects it in its own default. -150 gives -1 and lands in the outer default below.
        switch (i / 100) {
            case 0:
                // Hands off the whole first hundred. createViewModel() reads the index field
                // itself instead of taking it as a parameter, so it sees the same value.
                return createViewModel();
            case 1:
                // Local copies of both fields, used by every case in this bucket. Some of them
                // reach the component through the static helpers that take the module.
                WorkplaceProviders workplaceProviders = module;
                AppComponent2 appComponent = component;
                // Only 100 through 117 have cases. 118 through 199 fall into bucket 1 too, but
                // they drop to the inner default and throw.
                switch (i) {
                    case 100: {
                        // This block reads the context module's field directly, while
                        // createViewModel() goes through AppComponent2.getContextModule. Changing
                        // one of these paths does not change the other.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
                        // The context goes through checkNotNullFromProvides before the constructor call, so that
                        // call runs before any provider below is queried.
                        Preconditions.checkNotNullFromProvides(context);
                        // The presenter factory helper is the third argument. Java evaluates
                        // arguments left to right, so the analytics provider is queried before the
                        // factory is created, and the room meetings and user manager providers
                        // after it.
                        return new SentLogViewModel(
                            context,
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            WorkplaceProviders.createPresenterFactory(workplaceProviders),
                            (RoomMeetingsState) appComponent.roomMeetingsProvider.get(),
                            (UserManager) appComponent.userManagerProvider.get());
                    }

                    // Uses the same checked-context pattern as case 100, with the longest argument
                    // list in this bucket: eight component providers after the context. They are
                    // queried in parameter order, ending with the user manager.
                    case 101: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        return new SettingsViewModel(
                            context,
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (BeaconScanner) appComponent.beaconScannerProvider.get(),
                            (RoomMeetingsState) appComponent.roomMeetingsProvider.get(),
                            (AppPreferences) appComponent.appPreferencesProvider.get(),
                            (PushTokenManager) appComponent.pushTokenManagerProvider.get(),
                            (EnvoyApiRepository) appComponent.envoyApiProvider.get(),
                            (AuthTokenRepository) appComponent.authTokenRepositoryProvider.get(),
                            (UserManager) appComponent.userManagerProvider.get());
                    }

                    // A checked context followed by three providers. The phone region resolver is
                    // read from its field, as it is in case 18, rather than through a static
                    // accessor.
                    case 102: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        return new SignUpViewModel(
                            context,
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (EnvoyApiRepository) appComponent.envoyApiProvider.get(),
                            (PhoneRegionResolver) appComponent.phoneRegionResolverProvider.get());
                    }

                    // Takes no context. The workplace repository is created by the module helper
                    // as the last argument, after the lifecycle state, location manager and user
                    // manager providers have been queried. The lifecycle state is read from the
                    // component field here, while later branches reach it through the module's
                    // appComponent.
                    case 103:
                        return new SplashViewModel(
                            (LifeCycleState) appComponent.lifeCycleStateProvider.get(),
                            (LocationManager2) appComponent.locationManagerProvider.get(),
                            (UserManager) appComponent.userManagerProvider.get(),
                            WorkplaceProviders.createWorkplaceRepository(workplaceProviders));

                    // Takes only the analytics tracker. Cases 104 and 105 differ only in the
                    // ViewModel class they build.
                    case 104:
                        return new StampViewModel((AnalyticsTracker) appComponent.analyticsProvider.get());

                    case 105:
                        return new UserDocumentViewModel((AnalyticsTracker) appComponent.analyticsProvider.get());

                    // The four locals fix the order in which providers are queried: analytics,
                    // room meetings, the API repository and the location manager, then the user
                    // manager inside the call. That order differs from the constructor's parameter
                    // order. Moving one of these lines changes which provider is resolved first,
                    // which matters if a provider creates its object lazily.
                    case 106: {
                        AnalyticsTracker analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
                        RoomMeetingsState roomMeetings = (RoomMeetingsState) appComponent.roomMeetingsProvider.get();
                        EnvoyApiRepository envoyApi = (EnvoyApiRepository) appComponent.envoyApiProvider.get();
                        LocationManager2 locationManager = (LocationManager2) appComponent.locationManagerProvider.get();
                        return new VisitorAreaSheetViewModel(
                            envoyApi,
                            analytics,
                            (UserManager) appComponent.userManagerProvider.get(),
                            roomMeetings,
                            locationManager);
                    }

                    case 107: {
                        Object companion = VisitorDetailViewModel.Companion;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // The context is checked first. The six providers are then queried in the
                        // constructor's parameter order, from analytics to the user manager.
                        return new VisitorDetailViewModel(
                            context,
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (BeaconScanner) appComponent.beaconScannerProvider.get(),
                            (RoomMeetingsState) appComponent.roomMeetingsProvider.get(),
                            (EnvoyApiRepository) appComponent.envoyApiProvider.get(),
                            (LocationManager2) appComponent.locationManagerProvider.get(),
                            (UserManager) appComponent.userManagerProvider.get());
                    }

                    case 108: {
                        Object companion = VisitorFilterViewModel.Companion;
                        // Room meetings is fetched into a local before analytics is resolved
                        // inside the call. The provider query order is therefore the reverse of
                        // the two-parameter order.
                        RoomMeetingsState roomMeetings = (RoomMeetingsState) appComponent.roomMeetingsProvider.get();
                        return new VisitorFilterViewModel(
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            roomMeetings);
                    }

                    // Six providers and no context, all queried during the constructor call in
                    // parameter order. Preferences and the user manager come last.
                    case 109:
                        return new VisitorListViewModel(
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (RoomMeetingsState) appComponent.roomMeetingsProvider.get(),
                            (EnvoyApiRepository) appComponent.envoyApiProvider.get(),
                            (LocationManager2) appComponent.locationManagerProvider.get(),
                            (AppPreferences) appComponent.appPreferencesProvider.get(),
                            (UserManager) appComponent.userManagerProvider.get());

                    // Takes no dependencies. Cases 110, 111 and 113 never touch the component or
                    // the module.
                    case 110:
                        return new VisitorMenuViewModel();

                    case 111:
                        return new VisitorViewModel();

                    // A checked context, then the phone account registrar and preferences
                    // providers. Within this bucket it is the only branch that uses the registrar;
                    // case 49 also uses it.
                    case 112: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        return new SydaRoViewModel(
                            context,
                            (PhoneAccountRegistrar) appComponent.phoneAccountRegistrarProvider.get(),
                            (AppPreferences) appComponent.appPreferencesProvider.get());
                    }

                    case 113:
                        return new WebViewModel();

                    // A checked context followed by five providers. The API environment and auth
                    // token providers are read from fields, the same way case 42 reads them.
                    case 114: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        return new WelcomeViewModel(
                            context,
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (ApiEnvironment) appComponent.apiEnvironmentProvider.get(),
                            (AppPreferences) appComponent.appPreferencesProvider.get(),
                            (EnvoyApiRepository) appComponent.envoyApiProvider.get(),
                            (AuthTokenRepository) appComponent.authTokenRepositoryProvider.get());
                    }

                    // Written fully qualified because another WelcomeViewModel is imported and
                    // built in case 114. The two classes take different argument lists, so
                    // swapping the indexes would not compile without also changing the arguments.
                    case 115:
                        return new com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeViewModel(
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (EnvoyApiRepository) appComponent.envoyApiProvider.get(),
                            (LocationManager2) appComponent.locationManagerProvider.get());

                    case 116:
                        // The network repository comes from restNetworkRepositoryProvider and is
                        // cast to repository.NetworkRepository. If the bound object has a
                        // different type, the cast throws ClassCastException when this branch
                        // runs. No other branch uses that provider.
                        return new com.mireno.app.ui.screens.onboarding.fragments.passwordreset.PasswordResetViewModel(
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (repository.NetworkRepository) appComponent.restNetworkRepositoryProvider.get());

                    case 117: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
                        return new com.mireno.app.ui.screens.report.fragments.ticketconfirmation.TicketConfirmationViewModel(
                            context,
                            (AnalyticsTracker) appComponent.analyticsProvider.get(),
                            (UserManager) appComponent.userManagerProvider.get());
                    }

                    // Reached for 118 through 199. AssertionError(int) uses the number as its
                    // message, so index 150 produces the message 150.
                    default:
                        throw new AssertionError(i);
                }
            // Reached only for buckets other than 0 and 1, which means an index of 200 or more, or
            // -100 or less. Bucket 1 never falls through to here, because every inner path either
            // returns or throws.
            default:
                throw new AssertionError(i);
        }
    }

    /**
     * Builds the ViewModels for indexes 0 through 99. It reads most providers through
     * AppComponent2's static accessors and uses direct field reads for the rest. It is public and
     * checks the index again itself, so calling it directly with 100 or more throws instead of
     * delegating back to get().
     */
    public final ViewModel createViewModel() {
        // Local copies of the fields, shared by all cases below. Building a new index value here
        // would not change which case runs.
        WorkplaceProviders workplaceProviders = module;
        AppComponent2 appComponent = component;
        int i = index;
        switch (i) {
            // The context is the first argument, so the context module is read before any provider
            // is queried. The four providers that follow are queried in parameter order.
            case 0:
                // com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel
                return new ActionMenuViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 1:
                // com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoViewModel
                return new AddProfilePhotoViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 2:
                // com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
                return new AnnouncementComponentViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    WorkplaceProviders.createPresenterFactory(workplaceProviders),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get());

            case 3:
                // com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel
                return new AnnouncementMenuViewModel(
                    WorkplaceProviders.createPresenterFactory(workplaceProviders),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 4:
                // com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentViewModel
                return new AttachmentViewModel((AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 5: {
                // com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                return new AttendanceComponentViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    analytics);
            }

            case 6:
                // com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpViewModel
                return new AttendanceHelpViewModel((AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 7:
                // com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
                return new AttendanceWeekComponentViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    WorkplaceProviders.createDeskPresenterFactory(workplaceProviders),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 8:
                // com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel
                return new AutoSignInSettingsViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (LocationTracker) appComponent.locationTrackerProvider.get(),
                    (GeofenceManager) appComponent.geofenceManagerProvider.get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 9:
                // com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInViewModel
                return new AutoSignInViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get());

            case 10:
                // com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
                return new CalendarComponentViewModel(
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    WorkplaceProviders.createDeskPresenterFactory(workplaceProviders));

            case 11:
                // com.mireno.app.ui.screens.call.dialogs.callassistanceend.CallAssistanceEndViewModel
                return new CallAssistanceEndViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 12:
                // com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
                return new CallAssistanceViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (RtcEngineHolder) appComponent.rtcEngineHolderProvider.get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (ApiEnvironment) appComponent.apiEnvironmentProvider.get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    new TemplateRepository(
                        (VirtualFrontDeskApi) workplaceProviders.appComponent.virtualFrontDeskApiProvider.get(),
                        (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(),
                        workplaceProviders.appComponent.userManagerProvider));

            case 13:
                // com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleViewModel
                return new CallPermissionRationaleViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 14:
                // com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel
                return new CameraViewModel((AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 15: {
                // com.mireno.app.ui.screens.maps.dialog.oblevik.CapacityPickerViewModel
                UserManager userManager = (UserManager) AppComponent2.getUserManagerProvider(appComponent).get();
                return new CapacityPickerViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    userManager);
            }

            case 16:
                // com.mireno.app.ui.screens.home.activities.card.CardViewModel
                return new CardViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 17: {
                // com.mireno.app.ui.screens.deliveries.activities.zenbetro.CarrierPickerViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                return new CarrierPickerViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    analytics);
            }

            case 18:
                // com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoViewModel
                return new ChangeUserInfoViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (PhoneRegionResolver) appComponent.phoneRegionResolverProvider.get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get());

            case 19:
                // com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
                return new CheckInActionMenuViewModel(
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 20:
                // com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel
                return new CheckInAttemptsLogViewModel(
                    (EnvoyDatabase) appComponent.envoyDatabaseProvider.get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 21: {
                // com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent));
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                EnvoyApiRepository envoyApi = (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                return new MelvaRexViewModel(
                    envoyApi,
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    locationManager,
                    context);
            }

            case 22:
                // com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel
                return new ConfirmProfilePhotoViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 23: {
                // com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                EnvoyAccountManager workplaceRepository = WorkplaceProviders.createWorkplaceRepository(workplaceProviders);
                return new ConfirmationViewModel(
                    (AuthTokenRepository) appComponent.authTokenRepositoryProvider.get(),
                    analytics,
                    workplaceRepository);
            }

            case 24: {
                // com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
                EnvoyApiRepository envoyApi = (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                UserManager userManager = (UserManager) AppComponent2.getUserManagerProvider(appComponent).get();
                return new GarraRoViewModel(
                    envoyApi,
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    userManager,
                    locationManager);
            }

            case 25:
                // com.mireno.app.ui.screens.debug.DebugMenuViewModel
                return new DebugMenuViewModel(
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    WorkplaceProviders.createWorkplaceRepository(workplaceProviders),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 26:
                // com.mireno.app.ui.screens.info.DefaultInfoViewModel
                return new DefaultInfoViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    WorkplaceProviders.createPresenterFactory(workplaceProviders),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get());

            case 27:
                // com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel
                return new DeleteAccountViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 28: {
                // com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
                UserManager userManager = (UserManager) AppComponent2.getUserManagerProvider(appComponent).get();
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                RoomMeetingsState roomMeetings = (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get();
                return new DeliveriesListViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    analytics,
                    userManager,
                    roomMeetings);
            }

            case 29:
                // com.mireno.app.ui.screens.deliveries.DeliveriesViewModel
                return new DeliveriesViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get());

            case 30:
                // com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexViewModel
                return new BririMexViewModel();

            case 31:
                // com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel
                return new DeliveryAreaSheetViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 32:
                // com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
                return new DeliveryDetailViewModel((EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get());

            case 33:
                // com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel
                return new DeliveryNotesViewModel();

            case 34:
                // com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel
                return new DeliveryRecipientViewModel();

            case 35:
                // com.mireno.app.ui.screens.scan.DeliveryScanViewModel
                return new DeliveryScanViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (AuthTokenRepository) appComponent.authTokenRepositoryProvider.get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 36:
                // com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel
                return new DeploymentViewModel((DeploymentRegistry) appComponent.deploymentRegistryProvider.get());

            case 37:
                // com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
                return new DeskSheetViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    WorkplaceProviders.createSessionController(workplaceProviders),
                    WorkplaceProviders.createScheduleRepository(workplaceProviders),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 38:
                // com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel
                return new DeskViewModel((RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get());

            case 39:
                // com.mireno.app.ui.screens.directory.activities.DirectoryViewModel
                return new DirectoryViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get());

            case 40:
                // com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesViewModel
                return new EditDeliveryNotesViewModel();

            case 41:
                // com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel
                return new EditDeliveryViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get());

            case 42:
                // com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel
                return new EmailViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (ApiEnvironment) appComponent.apiEnvironmentProvider.get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (AuthTokenRepository) appComponent.authTokenRepositoryProvider.get());

            case 43: {
                // com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                EnvoyApiRepository envoyApi = (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get();
                RoomMeetingsState roomMeetings = (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get();
                DeskLocator deskLocator = (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                return new EmployeeDetailViewModel(
                    envoyApi,
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    deskLocator,
                    roomMeetings,
                    locationManager);
            }

            case 44: {
                // com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                RoomMeetingsState roomMeetings = (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get();
                EnvoyApiRepository envoyApi = (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                return new EmployeeGroupDetailViewModel(
                    envoyApi,
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    roomMeetings,
                    locationManager);
            }

            case 45:
                // com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
                return new EmployeeListViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    workplaceProviders.savedStateHandle);

            case 46: {
                // com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                RoomMeetingsState roomMeetings = (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get();
                UserManager userManager = (UserManager) AppComponent2.getUserManagerProvider(appComponent).get();
                return new EmployeeSchedulePageViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    analytics,
                    userManager,
                    roomMeetings);
            }

            case 47:
                // com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
                return new EmployeeSelectedViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    WorkplaceProviders.createSessionController(workplaceProviders),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    WorkplaceProviders.createScheduleRepository(workplaceProviders),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get());

            case 48: {
                // com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                EnvoyApiRepository envoyApi = (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get();
                DeskLocator deskLocator = (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get();
                RoomMeetingsState roomMeetings = (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                return new EmployeesComponentViewModel(
                    envoyApi,
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    deskLocator,
                    roomMeetings,
                    locationManager);
            }

            case 49:
                // com.mireno.app.ui.screens.envoy.EnvoyViewModel
                return new EnvoyViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (BeaconScanner) appComponent.beaconScannerProvider.get(),
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (GeofenceManager) appComponent.geofenceManagerProvider.get(),
                    (PhoneAccountRegistrar) appComponent.phoneAccountRegistrarProvider.get(),
                    (LocationTracker) appComponent.locationTrackerProvider.get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (ReviewFlowManager) appComponent.reviewFlowManagerProvider.get(),
                    (InAppUpdater) appComponent.inAppUpdaterProvider.get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 50:
                // com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
                return new ExploreComponentViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get());

            case 51: {
                // com.mireno.app.ui.screens.maps.floors.FloorsViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                EnvoyApiRepository envoyApi = (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                return new FloorsViewModel(
                    envoyApi,
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    locationManager);
            }

            case 52:
                // com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel
                return new GroupActionViewModel((AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 53:
                // com.mireno.app.ui.screens.home.HomeViewModel
                return new HomeViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (ImageLoader) appComponent.imageLoaderProvider.get(),
                    (NotificationHelper) appComponent.notificationHelperProvider.get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get());

            case 54:
                // com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel
                return new HostNotificationsViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (PushTokenManager) appComponent.pushTokenManagerProvider.get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 55:
                // com.mireno.app.ui.screens.image.ImageViewModel
                return new ImageViewModel();

            case 56:
                // com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel
                return new IncomingCallViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get());

            case 57:
                // com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel
                return new InformationViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 58:
                // com.mireno.app.ui.screens.schedule.fragments.brarodor.InviteConfirmationViewModel
                return new InviteConfirmationViewModel((AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 59:
                // com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
                return new InviteListViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (BeaconScanner) appComponent.beaconScannerProvider.get(),
                    (LocationTracker) appComponent.locationTrackerProvider.get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (NotificationHelper) appComponent.notificationHelperProvider.get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 60: {
                // com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel
                Object companion = InviteVisitorViewModel.Companion;
                // The context is obtained first but passed last. The user manager, analytics and
                // location manager follow, and the API repository is queried inside the call.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent));
                UserManager userManager = (UserManager) AppComponent2.getUserManagerProvider(appComponent).get();
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                return new InviteVisitorViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    analytics,
                    userManager,
                    locationManager,
                    context);
            }

            case 61:
                // com.mireno.app.ui.screens.locationpicker.LocationPickerViewModel
                return new LocationPickerViewModel();

            case 62:
                // com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
                return new com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (LocationTracker) appComponent.locationTrackerProvider.get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get());

            case 63:
                // com.mireno.app.ui.screens.maintenance.MaintenanceViewModel
                return new MaintenanceViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 64:
                // com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel
                return new ManageAccountsViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (GeofenceManager) appComponent.geofenceManagerProvider.get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    WorkplaceProviders.createWorkplaceRepository(workplaceProviders),
                    (NotificationHelper) appComponent.notificationHelperProvider.get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get());

            case 65:
                // Four component providers queried in parameter order, with analytics last. No
                // context or module helper is involved.
                return new MapDateSelectorViewModel(
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 66:
                // com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
                return new MapFeaturesViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    WorkplaceProviders.createSessionController(workplaceProviders),
                    new RoomBookingChecker((RoomMeetingsState) workplaceProviders.appComponent.roomMeetingsProvider.get()),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    WorkplaceProviders.createScheduleRepository(workplaceProviders),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 67:
                // com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel
                return new MapFilterSelectorViewModel((RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get());

            case 68:
                // com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
                return new MapFilterViewModel(
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get());

            case 69:
                // com.mireno.app.ui.screens.maps.search.MapSearchViewModel
                return new MapSearchViewModel(
                    new ApolloViewModel(
                        (ApolloClient) workplaceProviders.appComponent.apolloClientProvider.get(),
                        (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(),
                        workplaceProviders.appComponent.userManagerProvider),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    WorkplaceProviders.createSessionController(workplaceProviders),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get());

            case 70:
                // com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
                return new MapToolbarComponentViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get());

            case 71:
                // com.mireno.app.ui.screens.maps.MapViewModel
                return new MapViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 72:
                // com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel
                return new NewGroupViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 73:
                // com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
                return new OfficeCardComponentViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 74:
                // com.mireno.app.ui.screens.onboarding.OnboardingViewModel
                return new OnboardingViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (GeofenceManager) appComponent.geofenceManagerProvider.get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (InAppUpdater) appComponent.inAppUpdaterProvider.get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 75:
                // com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel
                return new PassViewViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    new TemplateRepository(
                        (ApolloClient) workplaceProviders.appComponent.apolloClientProvider.get(),
                        (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(),
                        workplaceProviders.appComponent.userManagerProvider,
                        1),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 76: {
                // com.mireno.app.ui.screens.profile.fragments.passport.PassportViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                RoomMeetingsState roomMeetings = (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get();
                return new PassportViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    roomMeetings);
            }

            case 77: {
                // com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                return new PasswordViewModel(
                    (AuthTokenRepository) appComponent.authTokenRepositoryProvider.get(),
                    analytics,
                    WorkplaceProviders.createWorkplaceRepository(workplaceProviders));
            }

            case 78:
                // com.mireno.app.ui.screens.permission.permission.activities.PermissionViewModel
                return new PermissionViewModel();

            case 79:
                // com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel
                return new com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel(
                    (app.account.SessionManager2) AppComponent2.getUserManagerProvider(appComponent).get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (BeaconScanner) appComponent.beaconScannerProvider.get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (PushTokenManager) appComponent.pushTokenManagerProvider.get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 80:
                // com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetViewModel
                return new PointOfInterestSheetViewModel((AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 81:
                // com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel
                return new PrivacyPolicyViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 82:
                // com.mireno.app.ui.screens.profile.ProfileViewModel
                return new ProfileViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (BeaconScanner) appComponent.beaconScannerProvider.get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 83:
                // com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel
                return new QrCodeViewModel((AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 84: {
                // com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel
                UserManager userManager = (UserManager) AppComponent2.getUserManagerProvider(appComponent).get();
                return new RecipientSelectorViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    userManager);
            }

            case 85:
                // com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel
                return new RecipientSentLogViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 86: {
                // com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent));
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                return new ReportIssueViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    context);
            }

            case 87:
                // com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
                return new ReservationComponentViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    WorkplaceProviders.createDeskPresenterFactory(workplaceProviders),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 88:
                // com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel
                return new ReviewViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get());

            case 89:
                // com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
                return new RoomSheetViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    new TemplateRepository(
                        (ApolloClient) workplaceProviders.appComponent.apolloClientProvider.get(),
                        (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(),
                        workplaceProviders.appComponent.userManagerProvider,
                        2),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    WorkplaceProviders.createScheduleRepository(workplaceProviders),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 90:
                // com.mireno.app.ui.screens.room.RoomViewModel
                return new RoomViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (BeaconScanner) appComponent.beaconScannerProvider.get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationTracker) appComponent.locationTrackerProvider.get(),
                    new TemplateRepository(
                        (ApolloClient) workplaceProviders.appComponent.apolloClientProvider.get(),
                        (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(),
                        workplaceProviders.appComponent.userManagerProvider,
                        2),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get());

            case 91:
                // com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel
                return new SSOViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    WorkplaceProviders.createWorkplaceRepository(workplaceProviders),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 92:
                // com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel
                return new ScheduleSheetComponentViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 93:
                // com.mireno.app.ui.screens.schedule.ScheduleViewModel
                return new ScheduleViewModel(
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get());

            case 94:
                // com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
                return new ScheduledInviteComponentViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (DeskLocator) AppComponent2.getDeskLocatorProvider(appComponent).get(),
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get(),
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 95:
                // com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
                return new SchedulingViewModel(
                    (AppPreferences) AppComponent2.getAppPreferencesProvider(appComponent).get(),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    (FeatureFlagProvider) AppComponent2.getFeatureFlagProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    WorkplaceProviders.createDeskPresenterFactory(workplaceProviders));

            case 96:
                // com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel
                return new SelectGroupViewModel(
                    (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get(),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 97: {
                // com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel
                AnalyticsTracker analytics = (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get();
                EnvoyApiRepository envoyApi = (EnvoyApiRepository) AppComponent2.getEnvoyApiProvider(appComponent).get();
                LocationManager2 locationManager = (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get();
                RoomMeetingsState roomMeetings = (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get();
                return new SelectRecipientViewModel(
                    envoyApi,
                    analytics,
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get(),
                    roomMeetings,
                    locationManager);
            }

            case 98:
                // com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel
                return new SelectTemplateViewModel(
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    WorkplaceProviders.createPresenterFactory(workplaceProviders),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            case 99:
                // com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
                return new SendEmergencyNotificationViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent2.getContextModule(appComponent)),
                    (AnalyticsTracker) AppComponent2.getAnalyticsProvider(appComponent).get(),
                    (RoomMeetingsState) AppComponent2.getRoomMeetingsProvider(appComponent).get(),
                    WorkplaceProviders.createPresenterFactory(workplaceProviders),
                    (LocationManager2) AppComponent2.getLocationManagerProvider(appComponent).get(),
                    (UserManager) AppComponent2.getUserManagerProvider(appComponent).get());

            default:
                // Reached for any index outside 0-99. When called through get(), that means only
                // -99 to -1, because get() sends 100 and above to its own switch and -100 or less
                // to its outer default.
                throw new AssertionError(i);
        }
    }
}
