package app.graphql;

import android.accounts.AccountManager;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mireno.services.apis.MapsVersioningApi;

import analytics.AnalyticsTracker;
import api.repository.ApiRepository;
import api.repository.MapFeaturesDataStore;
import api.repository.MapFeaturesRepository;
import apm.traces.ApmTraceWorker;
import app.account.AccountRepository;
import app.account.DeskLocator;
import app.account.LocationManager2;
import app.account.RoomMeetingsState;
import app.accounts.result.UserManager;
import app.core.FeatureFlagProvider;
import app.core5.ContextChecks;
import app.preferences.AppPreferences;
import app.remote.apollo.TemplateRepository;
import app.user.model.LifeCycleState;
import client.ApiClient;
import component.ViewModelHost;
import helpers.AccountHelper;
import scope.ResourceReleaser;

/**
 * Holds one SwitchingProvider2 for each index from 0 to 115, all built in the constructor, plus
 * the SavedStateHandle passed in at creation. The static create methods below read only
 * appComponent. They take the instance as a parameter, so each call resolves its dependencies
 * again.
 */
public final class WorkplaceProviders implements ViewModelHost, ResourceReleaser {
    public final AppComponent2 appComponent;

    /**
     * Fields provider0 to provider115 are final and set exactly once. The number in each field
     * name equals the index passed to its SwitchingProvider2. Keep the two matched whenever a
     * provider is added or removed.
     */
    public final SwitchingProvider2 provider0;

    public final SwitchingProvider2 provider1;

    public final SwitchingProvider2 provider2;

    public final SwitchingProvider2 provider3;

    public final SwitchingProvider2 provider4;

    public final SwitchingProvider2 provider5;

    public final SwitchingProvider2 provider6;

    public final SwitchingProvider2 provider7;

    public final SwitchingProvider2 provider8;

    public final SwitchingProvider2 provider9;

    public final SwitchingProvider2 provider10;

    public final SwitchingProvider2 provider11;

    public final SwitchingProvider2 provider12;

    public final SwitchingProvider2 provider13;

    public final SwitchingProvider2 provider14;

    public final SwitchingProvider2 provider15;

    public final SwitchingProvider2 provider16;

    public final SwitchingProvider2 provider17;

    public final SwitchingProvider2 provider18;

    public final SwitchingProvider2 provider19;

    public final SwitchingProvider2 provider20;

    public final SwitchingProvider2 provider21;

    public final SwitchingProvider2 provider22;

    public final SwitchingProvider2 provider23;

    public final SwitchingProvider2 provider24;

    public final SwitchingProvider2 provider25;

    public final SwitchingProvider2 provider26;

    public final SwitchingProvider2 provider27;

    public final SwitchingProvider2 provider28;

    public final SwitchingProvider2 provider29;

    public final SwitchingProvider2 provider30;

    public final SwitchingProvider2 provider31;

    public final SwitchingProvider2 provider32;

    public final SwitchingProvider2 provider33;

    public final SwitchingProvider2 provider34;

    public final SwitchingProvider2 provider35;

    public final SwitchingProvider2 provider36;

    public final SwitchingProvider2 provider37;

    public final SwitchingProvider2 provider38;

    public final SwitchingProvider2 provider39;

    public final SwitchingProvider2 provider40;

    public final SwitchingProvider2 provider41;

    public final SwitchingProvider2 provider42;

    public final SwitchingProvider2 provider43;

    public final SwitchingProvider2 provider44;

    public final SwitchingProvider2 provider45;

    public final SwitchingProvider2 provider46;

    public final SwitchingProvider2 provider47;

    public final SwitchingProvider2 provider48;

    public final SwitchingProvider2 provider49;

    public final SwitchingProvider2 provider50;

    public final SwitchingProvider2 provider51;

    public final SwitchingProvider2 provider52;

    public final SwitchingProvider2 provider53;

    public final SwitchingProvider2 provider54;

    public final SwitchingProvider2 provider55;

    public final SwitchingProvider2 provider56;

    public final SwitchingProvider2 provider57;

    public final SwitchingProvider2 provider58;

    public final SwitchingProvider2 provider59;

    public final SwitchingProvider2 provider60;

    public final SwitchingProvider2 provider61;

    public final SwitchingProvider2 provider62;

    public final SwitchingProvider2 provider63;

    public final SwitchingProvider2 provider64;

    public final SwitchingProvider2 provider65;

    public final SwitchingProvider2 provider66;

    public final SwitchingProvider2 provider67;

    public final SwitchingProvider2 provider68;

    public final SwitchingProvider2 provider69;

    public final SwitchingProvider2 provider70;

    public final SwitchingProvider2 provider71;

    public final SwitchingProvider2 provider72;

    public final SwitchingProvider2 provider73;

    public final SwitchingProvider2 provider74;

    public final SwitchingProvider2 provider75;

    public final SwitchingProvider2 provider76;

    public final SwitchingProvider2 provider77;

    public final SwitchingProvider2 provider78;

    public final SwitchingProvider2 provider79;

    public final SwitchingProvider2 provider80;

    public final SwitchingProvider2 provider81;

    public final SwitchingProvider2 provider82;

    public final SwitchingProvider2 provider83;

    public final SwitchingProvider2 provider84;

    public final SwitchingProvider2 provider85;

    public final SwitchingProvider2 provider86;

    public final SwitchingProvider2 provider87;

    public final SwitchingProvider2 provider88;

    public final SwitchingProvider2 provider89;

    public final SwitchingProvider2 provider90;

    public final SwitchingProvider2 provider91;

    public final SwitchingProvider2 provider92;

    public final SwitchingProvider2 provider93;

    public final SwitchingProvider2 provider94;

    public final SwitchingProvider2 provider95;

    public final SwitchingProvider2 provider96;

    public final SwitchingProvider2 provider97;

    public final SwitchingProvider2 provider98;

    public final SwitchingProvider2 provider99;

    public final SwitchingProvider2 provider100;

    public final SwitchingProvider2 provider101;

    public final SwitchingProvider2 provider102;

    public final SwitchingProvider2 provider103;

    public final SwitchingProvider2 provider104;

    public final SwitchingProvider2 provider105;

    public final SwitchingProvider2 provider106;

    public final SwitchingProvider2 provider107;

    public final SwitchingProvider2 provider108;

    public final SwitchingProvider2 provider109;

    public final SwitchingProvider2 provider110;

    public final SwitchingProvider2 provider111;

    public final SwitchingProvider2 provider112;

    public final SwitchingProvider2 provider113;

    public final SwitchingProvider2 provider114;

    public final SwitchingProvider2 provider115;

    /**
     * Set once from the constructor argument without a null check. No method in this class reads
     * it back.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Builds all 116 providers up front, so no provider field is ever null once the constructor
     * returns. Each added index adds one more allocation per instance.
     */
    public WorkplaceProviders(AppComponent2 appComponent, ServiceContainer scope,
            SavedStateHandle savedStateHandle) {
        // This must come before the provider lines. Each of them reads this.appComponent, and a
        // final field cannot be read before it is assigned.
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Each provider receives this before the constructor finishes. A provider used during
        // construction would find the higher-numbered provider fields still null, and
        // savedStateHandle unset if this order changed.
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
        // Index 115 is the last one. A new provider takes index 116 and its own final field, with
        // the field number and index kept equal.
        this.provider115 = new SwitchingProvider2(this.appComponent, this, 115);
    }

    /**
     * ApiClient and LifeCycleState are fetched now. The user manager is passed as its provider,
     * not an instance, so no UserManager is resolved here. This factory and
     * createDeskPresenterFactory differ only in the trailing int: 0 here, 3 there.
     */
    public static TemplateRepository createPresenterFactory(WorkplaceProviders workplaceProviders) {
        // Each cast throws ClassCastException at this point if a provider yields another type,
        // before TemplateRepository is constructed.
        return new TemplateRepository((ApiClient) workplaceProviders.appComponent.apiClientProvider.get(), (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(), workplaceProviders.appComponent.userManagerProvider, 0);
    }

    /**
     * All three dependencies are resolved with get() on every call, unlike the TemplateRepository
     * factories, which hand over the user manager provider unresolved. Whether repeated calls
     * share instances depends on appComponent's providers, not on this method.
     */
    public static ApmTraceWorker createSessionController(WorkplaceProviders workplaceProviders) {
        return new ApmTraceWorker((RoomMeetingsState) workplaceProviders.appComponent.roomMeetingsStateProvider.get(), (LocationManager2) workplaceProviders.appComponent.locationManagerProvider.get(), (UserManager) workplaceProviders.appComponent.userManagerProvider.get());
    }

    /**
     * Five dependencies are resolved here, in argument order. The last argument is the user
     * manager provider itself, so the UserManager is not fetched by this method. A failing get()
     * for an earlier argument stops the later ones from running.
     */
    public static MapFeaturesRepository createScheduleRepository(WorkplaceProviders workplaceProviders) {
        return new MapFeaturesRepository((ApiClient) workplaceProviders.appComponent.apiClientProvider.get(), (MapFeaturesDataStore) workplaceProviders.appComponent.mapFeaturesDataStoreProvider.get(), (MapsVersioningApi) workplaceProviders.appComponent.mapsVersioningApiProvider.get(), (AnalyticsTracker) workplaceProviders.appComponent.analyticsTrackerProvider.get(), (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(), workplaceProviders.appComponent.userManagerProvider);
    }

    /**
     * Identical to createPresenterFactory apart from the trailing 3. A change to
     * TemplateRepository's constructor must be applied to both factories.
     */
    public static TemplateRepository createDeskPresenterFactory(WorkplaceProviders workplaceProviders) {
        return new TemplateRepository((ApiClient) workplaceProviders.appComponent.apiClientProvider.get(), (LifeCycleState) workplaceProviders.appComponent.lifeCycleStateProvider.get(), workplaceProviders.appComponent.userManagerProvider, 3);
    }

    /**
     * Reads the context from contextModule and checks it before touching any provider. The eleven
     * arguments are then resolved left to right, each with its own get() and cast.
     */
    public static AccountRepository createWorkplaceRepository(WorkplaceProviders workplaceProviders) {
        Context context = workplaceProviders.appComponent.contextModule.context;
        // This runs before every get() below. If it throws, none of the providers is touched and
        // no dependency is created.
        ContextChecks.require(context);
        return new AccountRepository(context, (AccountManager) workplaceProviders.appComponent.accountManagerProvider.get(), (ApiRepository) workplaceProviders.appComponent.apiRepositoryProvider.get(), (UserManager) workplaceProviders.appComponent.userManagerProvider.get(), (LocationManager2) workplaceProviders.appComponent.locationManagerProvider.get(), (AnalyticsTracker) workplaceProviders.appComponent.analyticsTrackerProvider.get(), (DeskLocator) workplaceProviders.appComponent.deskLocatorProvider.get(), (RoomMeetingsState) workplaceProviders.appComponent.roomMeetingsStateProvider.get(), (AccountHelper) workplaceProviders.appComponent.accountHelperProvider.get(), (AppPreferences) workplaceProviders.appComponent.appPreferencesProvider.get(), (FeatureFlagProvider) workplaceProviders.appComponent.featureFlagsProvider.get());
    }
}
