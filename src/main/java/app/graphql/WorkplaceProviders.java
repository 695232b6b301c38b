/*
 * Hilt view model component that owns 118 SwitchingProvider2 instances, numbered by index, and
 * hands them out by view model class name. The constructor stores the app component and the saved
 * state handle, then builds one provider per index, passing each the app component, this component
 * and its index. getHiltViewModelMap pairs providerN with its view model key, and
 * getHiltViewModelAssistedMap reports no assisted entries. The static create methods build
 * repositories and rule objects straight from the app component's providers, resolving most of
 * them with get() at call time. Adding a view model means a new field, a new index in the
 * constructor and a new map entry, all kept in step.
 */
package app.graphql;

import android.accounts.AccountManager;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mireno.services.apis.MapsVersioningApi;

import app.analytics2.AnalyticsTracker;
import api.repository.EnvoyApiRepository;
import api.repository.MapFeaturesDataStore;
import api.repository.MapFeaturesRepository;
import app.account.EnvoyAccountManager;
import app.account.DeskLocator;
import app.account.LocationManager2;
import app.account.RoomMeetingsState;
import app.accounts.result.UserManager;
import app.core.FeatureFlagProvider;
import app.preferences.AppPreferences;
import app.remote.apollo.TemplateRepository;
import app.user.model.LifeCycleState;
import com.apollographql.apollo3.ApolloClient;
import coil.ImageLoader;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

public final class WorkplaceProviders implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Shared app-level source. Every static factory reads its provider fields, and each
     * SwitchingProvider2 receives this same instance.
     */
    public final AppComponent2 appComponent;

    /**
     * Index 0; getHiltViewModelMap registers it for ActionMenuViewModel.
     */
    public final SwitchingProvider2 provider0;

    /**
     * Index 1; getHiltViewModelMap registers it for AddProfilePhotoViewModel.
     */
    public final SwitchingProvider2 provider1;

    /**
     * Index 2; getHiltViewModelMap registers it for AnnouncementComponentViewModel.
     */
    public final SwitchingProvider2 provider2;

    /**
     * Index 3; getHiltViewModelMap registers it for AnnouncementMenuViewModel.
     */
    public final SwitchingProvider2 provider3;

    /**
     * Index 4; getHiltViewModelMap registers it for AttachmentViewModel.
     */
    public final SwitchingProvider2 provider4;

    /**
     * Index 5; getHiltViewModelMap registers it for AttendanceComponentViewModel.
     */
    public final SwitchingProvider2 provider5;

    /**
     * Index 6; getHiltViewModelMap registers it for AttendanceHelpViewModel.
     */
    public final SwitchingProvider2 provider6;

    /**
     * Index 7; getHiltViewModelMap registers it for AttendanceWeekComponentViewModel.
     */
    public final SwitchingProvider2 provider7;

    /**
     * Index 8; getHiltViewModelMap registers it for AutoSignInSettingsViewModel.
     */
    public final SwitchingProvider2 provider8;

    /**
     * Index 9; getHiltViewModelMap registers it for AutoSignInViewModel.
     */
    public final SwitchingProvider2 provider9;

    /**
     * Index 10; getHiltViewModelMap registers it for CalendarComponentViewModel.
     */
    public final SwitchingProvider2 provider10;

    /**
     * Index 11; getHiltViewModelMap registers it for CallAssistanceEndViewModel.
     */
    public final SwitchingProvider2 provider11;

    /**
     * Index 12; getHiltViewModelMap registers it for CallAssistanceViewModel.
     */
    public final SwitchingProvider2 provider12;

    /**
     * Index 13; getHiltViewModelMap registers it for CallPermissionRationaleViewModel.
     */
    public final SwitchingProvider2 provider13;

    /**
     * Index 14; getHiltViewModelMap registers it for CameraViewModel.
     */
    public final SwitchingProvider2 provider14;

    /**
     * Index 15; getHiltViewModelMap registers it for CapacityPickerViewModel.
     */
    public final SwitchingProvider2 provider15;

    /**
     * Index 16; getHiltViewModelMap registers it for CardViewModel.
     */
    public final SwitchingProvider2 provider16;

    /**
     * Index 17; getHiltViewModelMap registers it for CarrierPickerViewModel.
     */
    public final SwitchingProvider2 provider17;

    /**
     * Index 18; getHiltViewModelMap registers it for ChangeUserInfoViewModel.
     */
    public final SwitchingProvider2 provider18;

    /**
     * Index 19; getHiltViewModelMap registers it for CheckInActionMenuViewModel.
     */
    public final SwitchingProvider2 provider19;

    /**
     * Index 20; getHiltViewModelMap registers it for CheckInAttemptsLogViewModel.
     */
    public final SwitchingProvider2 provider20;

    /**
     * Index 21; getHiltViewModelMap registers it for MelvaRexViewModel.
     */
    public final SwitchingProvider2 provider21;

    /**
     * Index 22; getHiltViewModelMap registers it for ConfirmProfilePhotoViewModel.
     */
    public final SwitchingProvider2 provider22;

    /**
     * Index 23; getHiltViewModelMap registers it for ConfirmationViewModel.
     */
    public final SwitchingProvider2 provider23;

    /**
     * Index 24; getHiltViewModelMap registers it for GarraRoViewModel.
     */
    public final SwitchingProvider2 provider24;

    /**
     * Index 25; getHiltViewModelMap registers it for DebugMenuViewModel.
     */
    public final SwitchingProvider2 provider25;

    /**
     * Index 26; getHiltViewModelMap registers it for DefaultInfoViewModel.
     */
    public final SwitchingProvider2 provider26;

    /**
     * Index 27; getHiltViewModelMap registers it for DeleteAccountViewModel.
     */
    public final SwitchingProvider2 provider27;

    /**
     * Index 28; getHiltViewModelMap registers it for DeliveriesListViewModel.
     */
    public final SwitchingProvider2 provider28;

    /**
     * Index 29; getHiltViewModelMap registers it for DeliveriesViewModel.
     */
    public final SwitchingProvider2 provider29;

    /**
     * Index 30; getHiltViewModelMap registers it for BririMexViewModel.
     */
    public final SwitchingProvider2 provider30;

    /**
     * Index 31; getHiltViewModelMap registers it for DeliveryAreaSheetViewModel.
     */
    public final SwitchingProvider2 provider31;

    /**
     * Index 32; getHiltViewModelMap registers it for DeliveryDetailViewModel.
     */
    public final SwitchingProvider2 provider32;

    /**
     * Index 33; getHiltViewModelMap registers it for DeliveryNotesViewModel.
     */
    public final SwitchingProvider2 provider33;

    /**
     * Index 34; getHiltViewModelMap registers it for DeliveryRecipientViewModel.
     */
    public final SwitchingProvider2 provider34;

    /**
     * Index 35; getHiltViewModelMap registers it for DeliveryScanViewModel.
     */
    public final SwitchingProvider2 provider35;

    /**
     * Index 36; getHiltViewModelMap registers it for DeploymentViewModel.
     */
    public final SwitchingProvider2 provider36;

    /**
     * Index 37; getHiltViewModelMap registers it for DeskSheetViewModel.
     */
    public final SwitchingProvider2 provider37;

    /**
     * Index 38; getHiltViewModelMap registers it for DeskViewModel.
     */
    public final SwitchingProvider2 provider38;

    /**
     * Index 39; getHiltViewModelMap registers it for DirectoryViewModel.
     */
    public final SwitchingProvider2 provider39;

    /**
     * Index 40; getHiltViewModelMap registers it for EditDeliveryNotesViewModel.
     */
    public final SwitchingProvider2 provider40;

    /**
     * Index 41; getHiltViewModelMap registers it for EditDeliveryViewModel.
     */
    public final SwitchingProvider2 provider41;

    /**
     * Index 42; getHiltViewModelMap registers it for EmailViewModel.
     */
    public final SwitchingProvider2 provider42;

    /**
     * Index 43; getHiltViewModelMap registers it for EmployeeDetailViewModel.
     */
    public final SwitchingProvider2 provider43;

    /**
     * Index 44; getHiltViewModelMap registers it for EmployeeGroupDetailViewModel.
     */
    public final SwitchingProvider2 provider44;

    /**
     * Index 45; getHiltViewModelMap registers it for EmployeeListViewModel.
     */
    public final SwitchingProvider2 provider45;

    /**
     * Index 46; getHiltViewModelMap registers it for EmployeeSchedulePageViewModel.
     */
    public final SwitchingProvider2 provider46;

    /**
     * Index 47; getHiltViewModelMap registers it for EmployeeSelectedViewModel.
     */
    public final SwitchingProvider2 provider47;

    /**
     * Index 48; getHiltViewModelMap registers it for EmployeesComponentViewModel.
     */
    public final SwitchingProvider2 provider48;

    /**
     * Index 49; getHiltViewModelMap registers it for the key listed between
     * EmployeesComponentViewModel and ExploreComponentViewModel.
     */
    public final SwitchingProvider2 provider49;

    /**
     * Index 50; getHiltViewModelMap registers it for ExploreComponentViewModel.
     */
    public final SwitchingProvider2 provider50;

    /**
     * Index 51; getHiltViewModelMap registers it for FloorsViewModel.
     */
    public final SwitchingProvider2 provider51;

    /**
     * Index 52; getHiltViewModelMap registers it for GroupActionViewModel.
     */
    public final SwitchingProvider2 provider52;

    /**
     * Index 53; getHiltViewModelMap registers it for HomeViewModel.
     */
    public final SwitchingProvider2 provider53;

    /**
     * Index 54; getHiltViewModelMap registers it for HostNotificationsViewModel.
     */
    public final SwitchingProvider2 provider54;

    /**
     * Index 55; getHiltViewModelMap registers it for ImageViewModel.
     */
    public final SwitchingProvider2 provider55;

    /**
     * Index 56; getHiltViewModelMap registers it for IncomingCallViewModel.
     */
    public final SwitchingProvider2 provider56;

    /**
     * Index 57; getHiltViewModelMap registers it for InformationViewModel.
     */
    public final SwitchingProvider2 provider57;

    /**
     * Index 58; getHiltViewModelMap registers it for InviteConfirmationViewModel.
     */
    public final SwitchingProvider2 provider58;

    /**
     * Index 59; getHiltViewModelMap registers it for InviteListViewModel.
     */
    public final SwitchingProvider2 provider59;

    /**
     * Index 60; getHiltViewModelMap registers it for InviteVisitorViewModel.
     */
    public final SwitchingProvider2 provider60;

    /**
     * Index 61; registered for the LocationPickerViewModel in the locationpicker package itself.
     * provider62 serves the same simple name from its fragments subpackage.
     */
    public final SwitchingProvider2 provider61;

    /**
     * Index 62; registered for the LocationPickerViewModel in the locationpicker.fragments
     * package.
     */
    public final SwitchingProvider2 provider62;

    /**
     * Index 63; getHiltViewModelMap registers it for MaintenanceViewModel.
     */
    public final SwitchingProvider2 provider63;

    /**
     * Index 64; getHiltViewModelMap registers it for ManageAccountsViewModel.
     */
    public final SwitchingProvider2 provider64;

    /**
     * Index 65; getHiltViewModelMap registers it for MapDateSelectorViewModel.
     */
    public final SwitchingProvider2 provider65;

    /**
     * Index 66; getHiltViewModelMap registers it for MapFeaturesViewModel.
     */
    public final SwitchingProvider2 provider66;

    /**
     * Index 67; getHiltViewModelMap registers it for MapFilterSelectorViewModel.
     */
    public final SwitchingProvider2 provider67;

    /**
     * Index 68; getHiltViewModelMap registers it for MapFilterViewModel.
     */
    public final SwitchingProvider2 provider68;

    /**
     * Index 69; getHiltViewModelMap registers it for MapSearchViewModel.
     */
    public final SwitchingProvider2 provider69;

    /**
     * Index 70; getHiltViewModelMap registers it for MapToolbarComponentViewModel.
     */
    public final SwitchingProvider2 provider70;

    /**
     * Index 71; getHiltViewModelMap registers it for MapViewModel.
     */
    public final SwitchingProvider2 provider71;

    /**
     * Index 72; getHiltViewModelMap registers it for NewGroupViewModel.
     */
    public final SwitchingProvider2 provider72;

    /**
     * Index 73; getHiltViewModelMap registers it for OfficeCardComponentViewModel.
     */
    public final SwitchingProvider2 provider73;

    /**
     * Index 74; getHiltViewModelMap registers it for OnboardingViewModel.
     */
    public final SwitchingProvider2 provider74;

    /**
     * Index 75; getHiltViewModelMap registers it for PassViewViewModel.
     */
    public final SwitchingProvider2 provider75;

    /**
     * Index 76; getHiltViewModelMap registers it for PassportViewModel.
     */
    public final SwitchingProvider2 provider76;

    /**
     * Index 77; getHiltViewModelMap registers it for PasswordViewModel.
     */
    public final SwitchingProvider2 provider77;

    /**
     * Index 78; registered for the PermissionViewModel in the permission.permission.activities
     * package.
     */
    public final SwitchingProvider2 provider78;

    /**
     * Index 79; registered for the PermissionViewModel in the permission.permission.fragments
     * package.
     */
    public final SwitchingProvider2 provider79;

    /**
     * Index 80; getHiltViewModelMap registers it for PointOfInterestSheetViewModel.
     */
    public final SwitchingProvider2 provider80;

    /**
     * Index 81; getHiltViewModelMap registers it for PrivacyPolicyViewModel.
     */
    public final SwitchingProvider2 provider81;

    /**
     * Index 82; getHiltViewModelMap registers it for ProfileViewModel.
     */
    public final SwitchingProvider2 provider82;

    /**
     * Index 83; getHiltViewModelMap registers it for QrCodeViewModel.
     */
    public final SwitchingProvider2 provider83;

    /**
     * Index 84; getHiltViewModelMap registers it for RecipientSelectorViewModel.
     */
    public final SwitchingProvider2 provider84;

    /**
     * Index 85; getHiltViewModelMap registers it for RecipientSentLogViewModel.
     */
    public final SwitchingProvider2 provider85;

    /**
     * Index 86; getHiltViewModelMap registers it for ReportIssueViewModel.
     */
    public final SwitchingProvider2 provider86;

    /**
     * Index 87; getHiltViewModelMap registers it for ReservationComponentViewModel.
     */
    public final SwitchingProvider2 provider87;

    /**
     * Index 88; getHiltViewModelMap registers it for ReviewViewModel.
     */
    public final SwitchingProvider2 provider88;

    /**
     * Index 89; getHiltViewModelMap registers it for RoomSheetViewModel.
     */
    public final SwitchingProvider2 provider89;

    /**
     * Index 90; getHiltViewModelMap registers it for RoomViewModel.
     */
    public final SwitchingProvider2 provider90;

    /**
     * Index 91; getHiltViewModelMap registers it for SSOViewModel.
     */
    public final SwitchingProvider2 provider91;

    /**
     * Index 92; getHiltViewModelMap registers it for ScheduleSheetComponentViewModel.
     */
    public final SwitchingProvider2 provider92;

    /**
     * Index 93; getHiltViewModelMap registers it for ScheduleViewModel.
     */
    public final SwitchingProvider2 provider93;

    /**
     * Index 94; getHiltViewModelMap registers it for ScheduledInviteComponentViewModel.
     */
    public final SwitchingProvider2 provider94;

    /**
     * Index 95; getHiltViewModelMap registers it for SchedulingViewModel.
     */
    public final SwitchingProvider2 provider95;

    /**
     * Index 96; getHiltViewModelMap registers it for SelectGroupViewModel.
     */
    public final SwitchingProvider2 provider96;

    /**
     * Index 97; getHiltViewModelMap registers it for SelectRecipientViewModel.
     */
    public final SwitchingProvider2 provider97;

    /**
     * Index 98; getHiltViewModelMap registers it for SelectTemplateViewModel.
     */
    public final SwitchingProvider2 provider98;

    /**
     * Index 99; getHiltViewModelMap registers it for SendEmergencyNotificationViewModel.
     */
    public final SwitchingProvider2 provider99;

    /**
     * Index 100; getHiltViewModelMap registers it for SentLogViewModel.
     */
    public final SwitchingProvider2 provider100;

    /**
     * Index 101; getHiltViewModelMap registers it for SettingsViewModel.
     */
    public final SwitchingProvider2 provider101;

    /**
     * Index 102; getHiltViewModelMap registers it for SignUpViewModel.
     */
    public final SwitchingProvider2 provider102;

    /**
     * Index 103; getHiltViewModelMap registers it for SplashViewModel.
     */
    public final SwitchingProvider2 provider103;

    /**
     * Index 104; getHiltViewModelMap registers it for StampViewModel.
     */
    public final SwitchingProvider2 provider104;

    /**
     * Index 105; getHiltViewModelMap registers it for UserDocumentViewModel.
     */
    public final SwitchingProvider2 provider105;

    /**
     * Index 106; getHiltViewModelMap registers it for VisitorAreaSheetViewModel.
     */
    public final SwitchingProvider2 provider106;

    /**
     * Index 107; getHiltViewModelMap registers it for VisitorDetailViewModel.
     */
    public final SwitchingProvider2 provider107;

    /**
     * Index 108; getHiltViewModelMap registers it for VisitorFilterViewModel.
     */
    public final SwitchingProvider2 provider108;

    /**
     * Index 109; getHiltViewModelMap registers it for VisitorListViewModel.
     */
    public final SwitchingProvider2 provider109;

    /**
     * Index 110; getHiltViewModelMap registers it for VisitorMenuViewModel.
     */
    public final SwitchingProvider2 provider110;

    /**
     * Index 111; getHiltViewModelMap registers it for VisitorViewModel.
     */
    public final SwitchingProvider2 provider111;

    /**
     * Index 112; getHiltViewModelMap registers it for SydaRoViewModel.
     */
    public final SwitchingProvider2 provider112;

    /**
     * Index 113; getHiltViewModelMap registers it for WebViewModel.
     */
    public final SwitchingProvider2 provider113;

    /**
     * Index 114; registered for the WelcomeViewModel in the onboarding.fragments.welcome package.
     */
    public final SwitchingProvider2 provider114;

    /**
     * Index 115; registered for the WelcomeViewModel in the userdocument.fragments.welcome
     * package.
     */
    public final SwitchingProvider2 provider115;

    /**
     * Index 116; getHiltViewModelMap registers it for PasswordResetViewModel.
     */
    public final SwitchingProvider2 provider116;

    /**
     * Index 117, the last index; getHiltViewModelMap registers it for TicketConfirmationViewModel.
     */
    public final SwitchingProvider2 provider117;

    public final SavedStateHandle savedStateHandle;

    /**
     * Builds all 118 providers up front. Nothing here calls get() on any of them, so no dependency
     * is resolved during construction.
     */
    public WorkplaceProviders(AppComponent2 appComponent, ServiceContainer scope,
            SavedStateHandle savedStateHandle) {
        // Must be assigned before the providers are built, because each one is built from
        // this.appComponent and would otherwise receive null.
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Each provider receives this while construction is still under way. When provider0 is
        // created, provider1 through provider117 are still null on this component.
        this.provider0 = new SwitchingProvider2(this.appComponent, this, 0);
        this.provider1 = new SwitchingProvider2(this.appComponent, this, 1);
        this.provider2 = new SwitchingProvider2(this.appComponent, this, 2);
        this.provider3 = new SwitchingProvider2(this.appComponent, this, 3);
        this.provider4 = new SwitchingProvider2(this.appComponent, this, 4);
        this.provider5 = new SwitchingProvider2(this.appComponent, this, 5);
        this.provider6 = new SwitchingProvider2(this.appComponent, this, 6);
        this.provider7 = new SwitchingProvider2(this.appComponent, this, 7);
        this.provider8 = new SwitchingProvider2(this.appComponent, this, 8);
        this.provider9 = new SwitchingProvider2(this.appComponent, this, 9);
        this.provider10 = new SwitchingProvider2(this.appComponent, this, 10);
        this.provider11 = new SwitchingProvider2(this.appComponent, this, 11);
        this.provider12 = new SwitchingProvider2(this.appComponent, this, 12);
        this.provider13 = new SwitchingProvider2(this.appComponent, this, 13);
        this.provider14 = new SwitchingProvider2(this.appComponent, this, 14);
        this.provider15 = new SwitchingProvider2(this.appComponent, this, 15);
        this.provider16 = new SwitchingProvider2(this.appComponent, this, 16);
        this.provider17 = new SwitchingProvider2(this.appComponent, this, 17);
        this.provider18 = new SwitchingProvider2(this.appComponent, this, 18);
        this.provider19 = new SwitchingProvider2(this.appComponent, this, 19);
        this.provider20 = new SwitchingProvider2(this.appComponent, this, 20);
        this.provider21 = new SwitchingProvider2(this.appComponent, this, 21);
        this.provider22 = new SwitchingProvider2(this.appComponent, this, 22);
        this.provider23 = new SwitchingProvider2(this.appComponent, this, 23);
        this.provider24 = new SwitchingProvider2(this.appComponent, this, 24);
        this.provider25 = new SwitchingProvider2(this.appComponent, this, 25);
        this.provider26 = new SwitchingProvider2(this.appComponent, this, 26);
        this.provider27 = new SwitchingProvider2(this.appComponent, this, 27);
        this.provider28 = new SwitchingProvider2(this.appComponent, this, 28);
        this.provider29 = new SwitchingProvider2(this.appComponent, this, 29);
        this.provider30 = new SwitchingProvider2(this.appComponent, this, 30);
        this.provider31 = new SwitchingProvider2(this.appComponent, this, 31);
        this.provider32 = new SwitchingProvider2(this.appComponent, this, 32);
        this.provider33 = new SwitchingProvider2(this.appComponent, this, 33);
        this.provider34 = new SwitchingProvider2(this.appComponent, this, 34);
        this.provider35 = new SwitchingProvider2(this.appComponent, this, 35);
        this.provider36 = new SwitchingProvider2(this.appComponent, this, 36);
        this.provider37 = new SwitchingProvider2(this.appComponent, this, 37);
        this.provider38 = new SwitchingProvider2(this.appComponent, this, 38);
        this.provider39 = new SwitchingProvider2(this.appComponent, this, 39);
        this.provider40 = new SwitchingProvider2(this.appComponent, this, 40);
        this.provider41 = new SwitchingProvider2(this.appComponent, this, 41);
        this.provider42 = new SwitchingProvider2(this.appComponent, this, 42);
        this.provider43 = new SwitchingProvider2(this.appComponent, this, 43);
        this.provider44 = new SwitchingProvider2(this.appComponent, this, 44);
        this.provider45 = new SwitchingProvider2(this.appComponent, this, 45);
        this.provider46 = new SwitchingProvider2(this.appComponent, this, 46);
        this.provider47 = new SwitchingProvider2(this.appComponent, this, 47);
        this.provider48 = new SwitchingProvider2(this.appComponent, this, 48);
        this.provider49 = new SwitchingProvider2(this.appComponent, this, 49);
        this.provider50 = new SwitchingProvider2(this.appComponent, this, 50);
        this.provider51 = new SwitchingProvider2(this.appComponent, this, 51);
        this.provider52 = new SwitchingProvider2(this.appComponent, this, 52);
        this.provider53 = new SwitchingProvider2(this.appComponent, this, 53);
        this.provider54 = new SwitchingProvider2(this.appComponent, this, 54);
        this.provider55 = new SwitchingProvider2(this.appComponent, this, 55);
        this.provider56 = new SwitchingProvider2(this.appComponent, this, 56);
        this.provider57 = new SwitchingProvider2(this.appComponent, this, 57);
        this.provider58 = new SwitchingProvider2(this.appComponent, this, 58);
        this.provider59 = new SwitchingProvider2(this.appComponent, this, 59);
        this.provider60 = new SwitchingProvider2(this.appComponent, this, 60);
        this.provider61 = new SwitchingProvider2(this.appComponent, this, 61);
        this.provider62 = new SwitchingProvider2(this.appComponent, this, 62);
        this.provider63 = new SwitchingProvider2(this.appComponent, this, 63);
        this.provider64 = new SwitchingProvider2(this.appComponent, this, 64);
        this.provider65 = new SwitchingProvider2(this.appComponent, this, 65);
        this.provider66 = new SwitchingProvider2(this.appComponent, this, 66);
        this.provider67 = new SwitchingProvider2(this.appComponent, this, 67);
        this.provider68 = new SwitchingProvider2(this.appComponent, this, 68);
        this.provider69 = new SwitchingProvider2(this.appComponent, this, 69);
        this.provider70 = new SwitchingProvider2(this.appComponent, this, 70);
        this.provider71 = new SwitchingProvider2(this.appComponent, this, 71);
        this.provider72 = new SwitchingProvider2(this.appComponent, this, 72);
        this.provider73 = new SwitchingProvider2(this.appComponent, this, 73);
        this.provider74 = new SwitchingProvider2(this.appComponent, this, 74);
        this.provider75 = new SwitchingProvider2(this.appComponent, this, 75);
        this.provider76 = new SwitchingProvider2(this.appComponent, this, 76);
        this.provider77 = new SwitchingProvider2(this.appComponent, this, 77);
        this.provider78 = new SwitchingProvider2(this.appComponent, this, 78);
        this.provider79 = new SwitchingProvider2(this.appComponent, this, 79);
        this.provider80 = new SwitchingProvider2(this.appComponent, this, 80);
        this.provider81 = new SwitchingProvider2(this.appComponent, this, 81);
        this.provider82 = new SwitchingProvider2(this.appComponent, this, 82);
        this.provider83 = new SwitchingProvider2(this.appComponent, this, 83);
        this.provider84 = new SwitchingProvider2(this.appComponent, this, 84);
        this.provider85 = new SwitchingProvider2(this.appComponent, this, 85);
        this.provider86 = new SwitchingProvider2(this.appComponent, this, 86);
        this.provider87 = new SwitchingProvider2(this.appComponent, this, 87);
        this.provider88 = new SwitchingProvider2(this.appComponent, this, 88);
        this.provider89 = new SwitchingProvider2(this.appComponent, this, 89);
        this.provider90 = new SwitchingProvider2(this.appComponent, this, 90);
        this.provider91 = new SwitchingProvider2(this.appComponent, this, 91);
        this.provider92 = new SwitchingProvider2(this.appComponent, this, 92);
        this.provider93 = new SwitchingProvider2(this.appComponent, this, 93);
        this.provider94 = new SwitchingProvider2(this.appComponent, this, 94);
        this.provider95 = new SwitchingProvider2(this.appComponent, this, 95);
        this.provider96 = new SwitchingProvider2(this.appComponent, this, 96);
        this.provider97 = new SwitchingProvider2(this.appComponent, this, 97);
        this.provider98 = new SwitchingProvider2(this.appComponent, this, 98);
        this.provider99 = new SwitchingProvider2(this.appComponent, this, 99);
        this.provider100 = new SwitchingProvider2(this.appComponent, this, 100);
        this.provider101 = new SwitchingProvider2(this.appComponent, this, 101);
        this.provider102 = new SwitchingProvider2(this.appComponent, this, 102);
        this.provider103 = new SwitchingProvider2(this.appComponent, this, 103);
        this.provider104 = new SwitchingProvider2(this.appComponent, this, 104);
        this.provider105 = new SwitchingProvider2(this.appComponent, this, 105);
        this.provider106 = new SwitchingProvider2(this.appComponent, this, 106);
        this.provider107 = new SwitchingProvider2(this.appComponent, this, 107);
        this.provider108 = new SwitchingProvider2(this.appComponent, this, 108);
        this.provider109 = new SwitchingProvider2(this.appComponent, this, 109);
        this.provider110 = new SwitchingProvider2(this.appComponent, this, 110);
        this.provider111 = new SwitchingProvider2(this.appComponent, this, 111);
        this.provider112 = new SwitchingProvider2(this.appComponent, this, 112);
        this.provider113 = new SwitchingProvider2(this.appComponent, this, 113);
        this.provider114 = new SwitchingProvider2(this.appComponent, this, 114);
        this.provider115 = new SwitchingProvider2(this.appComponent, this, 115);
        this.provider116 = new SwitchingProvider2(this.appComponent, this, 116);
        this.provider117 = new SwitchingProvider2(this.appComponent, this, 117);
    }

    /**
     * Builds a TemplateRepository with the Apollo client and the lifecycle state resolved now. The
     * user manager is passed as a Provider rather than as a value. The final argument 0 is the
     * only difference from createDeskPresenterFactory, which passes 3.
     */
    public static TemplateRepository createPresenterFactory(WorkplaceProviders workplaceProviders) {
        return new TemplateRepository((ApolloClient) workplaceProviders.appComponent.apolloClientProvider.get(), (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(), workplaceProviders.appComponent.userManagerProvider, 0);
    }

    /**
     * Returns a new DeskOccupancyRules built from three app-level values. Java evaluates the get()
     * calls left to right, so if one throws, the calls after it never run.
     */
    public static DeskOccupancyRules createSessionController(WorkplaceProviders workplaceProviders) {
        return new DeskOccupancyRules((RoomMeetingsState) workplaceProviders.appComponent.roomMeetingsStateProvider.get(), (LocationManager2) workplaceProviders.appComponent.locationManagerProvider.get(), (UserManager) workplaceProviders.appComponent.userManagerProvider.get());
    }

    /**
     * Returns a new MapFeaturesRepository built from five values resolved at call time. The user
     * manager provider is passed in unresolved, as in the TemplateRepository factories.
     */
    public static MapFeaturesRepository createScheduleRepository(WorkplaceProviders workplaceProviders) {
        return new MapFeaturesRepository((ApolloClient) workplaceProviders.appComponent.apolloClientProvider.get(), (MapFeaturesDataStore) workplaceProviders.appComponent.mapFeaturesDataStoreProvider.get(), (MapsVersioningApi) workplaceProviders.appComponent.mapsVersioningApiProvider.get(), (AnalyticsTracker) workplaceProviders.appComponent.analyticsTrackerProvider.get(), (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(), workplaceProviders.appComponent.userManagerProvider);
    }

    /**
     * Performs the same TemplateRepository construction as createPresenterFactory except for the
     * final argument, 3; each call returns a new instance.
     */
    public static TemplateRepository createDeskPresenterFactory(WorkplaceProviders workplaceProviders) {
        return new TemplateRepository((ApolloClient) workplaceProviders.appComponent.apolloClientProvider.get(), (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(), workplaceProviders.appComponent.userManagerProvider, 3);
    }

    /**
     * Returns a new account manager built from the application context and ten app-level values,
     * each fetched with get() at call time in argument order.
     */
    public static EnvoyAccountManager createWorkplaceRepository(WorkplaceProviders workplaceProviders) {
        // Reading the context checks it before every get() below. If it throws, none of the
        // providers is touched and no dependency is created.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(workplaceProviders.appComponent.contextModule);
        return new EnvoyAccountManager(context, (AccountManager) workplaceProviders.appComponent.accountManagerProvider.get(), (EnvoyApiRepository) workplaceProviders.appComponent.envoyApiProvider.get(), (UserManager) workplaceProviders.appComponent.userManagerProvider.get(), (LocationManager2) workplaceProviders.appComponent.locationManagerProvider.get(), (AnalyticsTracker) workplaceProviders.appComponent.analyticsTrackerProvider.get(), (DeskLocator) workplaceProviders.appComponent.deskLocatorProvider.get(), (RoomMeetingsState) workplaceProviders.appComponent.roomMeetingsStateProvider.get(), (ImageLoader) workplaceProviders.appComponent.imageLoaderProvider.get(), (AppPreferences) workplaceProviders.appComponent.appPreferencesProvider.get(), (FeatureFlagProvider) workplaceProviders.appComponent.featureFlagsProvider.get());
    }

    /** The view models this component builds, by class name, in the order of their indexes. */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        MapBuilder<String, Provider<ViewModel>> map = MapBuilder.newMapBuilder(116);
        // Keys are fully qualified class names, which keeps apart classes that share a simple
        // name. LocationPickerViewModel, PermissionViewModel and WelcomeViewModel each appear
        // twice, from different packages.
        map.put("com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel", provider0);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoViewModel", provider1);
        map.put("com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel", provider2);
        map.put("com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel", provider3);
        map.put("com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentViewModel", provider4);
        map.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel", provider5);
        map.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpViewModel", provider6);
        map.put("com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel", provider7);
        map.put("com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel", provider8);
        map.put("com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInViewModel", provider9);
        map.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel", provider10);
        map.put("com.mireno.app.ui.screens.call.dialogs.callassistanceend.CallAssistanceEndViewModel", provider11);
        map.put("com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel", provider12);
        map.put("com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleViewModel", provider13);
        map.put("com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel", provider14);
        map.put("com.mireno.app.ui.screens.maps.dialog.oblevik.CapacityPickerViewModel", provider15);
        map.put("com.mireno.app.ui.screens.home.activities.card.CardViewModel", provider16);
        map.put("com.mireno.app.ui.screens.deliveries.activities.zenbetro.CarrierPickerViewModel", provider17);
        map.put("com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoViewModel", provider18);
        map.put("com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel", provider19);
        map.put("com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel", provider20);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel", provider21);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoViewModel", provider22);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel", provider23);
        map.put("com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel", provider24);
        map.put("com.mireno.app.ui.screens.debug.DebugMenuViewModel", provider25);
        map.put("com.mireno.app.ui.screens.info.DefaultInfoViewModel", provider26);
        map.put("com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel", provider27);
        map.put("com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel", provider28);
        map.put("com.mireno.app.ui.screens.deliveries.DeliveriesViewModel", provider29);
        map.put("com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexViewModel", provider30);
        map.put("com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel", provider31);
        map.put("com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel", provider32);
        map.put("com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel", provider33);
        map.put("com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel", provider34);
        map.put("com.mireno.app.ui.screens.scan.DeliveryScanViewModel", provider35);
        map.put("com.mireno.app.ui.screens.debug.activities.deployment.DeploymentViewModel", provider36);
        map.put("com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel", provider37);
        map.put("com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel", provider38);
        map.put("com.mireno.app.ui.screens.directory.activities.DirectoryViewModel", provider39);
        map.put("com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesViewModel", provider40);
        map.put("com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel", provider41);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel", provider42);
        map.put("com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel", provider43);
        map.put("com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel", provider44);
        map.put("com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel", provider45);
        map.put("com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel", provider46);
        map.put("com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel", provider47);
        map.put("com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel", provider48);
        map.put("com.mireno.app.ui.screens.envoy.EnvoyViewModel", provider49);
        map.put("com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel", provider50);
        map.put("com.mireno.app.ui.screens.maps.floors.FloorsViewModel", provider51);
        map.put("com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel", provider52);
        map.put("com.mireno.app.ui.screens.home.HomeViewModel", provider53);
        map.put("com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel", provider54);
        map.put("com.mireno.app.ui.screens.image.ImageViewModel", provider55);
        map.put("com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel", provider56);
        map.put("com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel", provider57);
        map.put("com.mireno.app.ui.screens.schedule.fragments.brarodor.InviteConfirmationViewModel", provider58);
        map.put("com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel", provider59);
        map.put("com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel", provider60);
        map.put("com.mireno.app.ui.screens.locationpicker.LocationPickerViewModel", provider61);
        map.put("com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel", provider62);
        map.put("com.mireno.app.ui.screens.maintenance.MaintenanceViewModel", provider63);
        map.put("com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel", provider64);
        // This key lies in the app.dateselector package, unlike the other keys. A lookup by Class
        // matches the full name, so the key must stay exactly this string.
        map.put("app.dateselector.MapDateSelectorViewModel", provider65);
        map.put("com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel", provider66);
        map.put("com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel", provider67);
        map.put("com.mireno.app.ui.screens.maps.filter.MapFilterViewModel", provider68);
        map.put("com.mireno.app.ui.screens.maps.search.MapSearchViewModel", provider69);
        map.put("com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel", provider70);
        map.put("com.mireno.app.ui.screens.maps.MapViewModel", provider71);
        map.put("com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel", provider72);
        map.put("com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel", provider73);
        map.put("com.mireno.app.ui.screens.onboarding.OnboardingViewModel", provider74);
        map.put("com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel", provider75);
        map.put("com.mireno.app.ui.screens.profile.fragments.passport.PassportViewModel", provider76);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel", provider77);
        map.put("com.mireno.app.ui.screens.permission.permission.activities.PermissionViewModel", provider78);
        map.put("com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel", provider79);
        map.put("com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetViewModel", provider80);
        map.put("com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel", provider81);
        map.put("com.mireno.app.ui.screens.profile.ProfileViewModel", provider82);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel", provider83);
        map.put("com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel", provider84);
        map.put("com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel", provider85);
        map.put("com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel", provider86);
        map.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel", provider87);
        map.put("com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel", provider88);
        map.put("com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel", provider89);
        map.put("com.mireno.app.ui.screens.room.RoomViewModel", provider90);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel", provider91);
        map.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel", provider92);
        map.put("com.mireno.app.ui.screens.schedule.ScheduleViewModel", provider93);
        map.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel", provider94);
        map.put("com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel", provider95);
        map.put("com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel", provider96);
        map.put("com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel", provider97);
        map.put("com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel", provider98);
        map.put("com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel", provider99);
        map.put("com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel", provider100);
        map.put("com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel", provider101);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel", provider102);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel", provider103);
        map.put("com.mireno.app.ui.screens.profile.activities.stamp.StampViewModel", provider104);
        map.put("com.mireno.app.ui.screens.userdocument.UserDocumentViewModel", provider105);
        map.put("com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel", provider106);
        map.put("com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel", provider107);
        map.put("com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel", provider108);
        map.put("com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel", provider109);
        map.put("com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel", provider110);
        map.put("com.mireno.app.ui.screens.visitor.VisitorViewModel", provider111);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoViewModel", provider112);
        map.put("com.mireno.app.ui.screens.web.WebViewModel", provider113);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel", provider114);
        map.put("com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeViewModel", provider115);
        map.put("com.mireno.app.ui.screens.onboarding.fragments.passwordreset.PasswordResetViewModel", provider116);
        map.put("com.mireno.app.ui.screens.report.fragments.ticketconfirmation.TicketConfirmationViewModel", provider117);
        // LazyClassKeyMap.of lets callers look entries up by Class while the keys stay strings, so
        // the view model classes need not be loaded to build this map.
        return LazyClassKeyMap.of(map.build());
    }

    /** No view model here takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable, so any attempt to add to the returned map throws
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
