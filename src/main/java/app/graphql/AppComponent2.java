/*
 * Builds a Dagger-style dependency graph. The constructor creates each provider in a fixed order
 * and wraps every ProviderFactory except providerFactory37 in Dagger's DoubleCheck. It then points
 * the provider names inherited from AppComponent at them. Four providers start as empty
 * DelegateFactory objects and are bound later in the constructor, so providers built in between
 * can already hold a reference to them. The static getters expose a few fields of a given
 * instance.
 */
package app.graphql;

import app.analytics.AnalyticsEvents;
import app.accounts.result.UserManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent2 extends AppComponent {

  /**
   * Set by its initializer before the constructor body runs, so it refers to this object while the
   * providers are built; it always equals this.
   */
  public final AppComponent2 self = this;

  /**
   * Read by getModule and also copied into the inherited contextModule field.
   */
  public final ApplicationContextModule module;

  public final ApplicationModule anrHandler;

  public final ApplicationModule anrsMigration;

  public final Provider provider4;

  public final Provider provider5;

  public final Provider provider7;

  public final Provider provider8;

  public final Provider provider9;

  public final Provider provider6;

  public final Provider provider3;

  public final Provider provider2;

  public final Provider provider10;

  public final Provider provider1;

  public final Provider provider0;

  public final Provider provider13;

  public final Provider provider14;

  /**
   * Bound later in the constructor to a DoubleCheck provider of ProviderFactory 11; Dagger's
   * DelegateFactory throws IllegalStateException on get() before binding and on a second
   * setDelegate.
   */
  public final DelegateFactory userManagerProvider11;

  public final Provider provider17;

  public final DelegateFactory userManagerProvider12;

  public final Provider provider22;

  public final DelegateFactory userManagerProvider16;

  public final Provider provider23;

  public final Provider provider26;

  public final Provider provider27;

  public final Provider provider28;

  public final Provider provider25;

  public final Provider provider24;

  public final Provider provider30;

  public final Provider provider29;

  public final Provider provider31;

  public final Provider provider21;

  public final Provider provider20;

  public final Provider provider19;

  public final Provider provider18;

  public final Provider provider34;

  public final Provider provider35;

  public final Provider provider33;

  public final Provider provider36;

  public final Provider provider32;

  public final DelegateFactory userManagerProvider15;

  public final Provider provider38;

  public final Provider provider40;

  public final Provider provider39;

  /**
   * Kept as the bare factory, not wrapped in DoubleCheck, so get() calls go straight to it with no
   * caching added by this class.
   */
  public final ProviderFactory providerFactory37;

  public final Provider provider41;

  public final Provider provider42;

  public final Provider provider43;

  public final Provider provider45;

  public final Provider provider44;

  public final Provider provider47;

  public final Provider provider46;

  public final Provider provider48;

  public final Provider provider49;

  public final Provider provider50;

  public final Provider provider51;

  public final Provider provider52;

  public final Provider provider53;

  public final Provider provider54;

  public final Provider provider55;

  public final Provider provider56;

  public final Provider provider57;

  /**
   * The second and third parameters share the type ApplicationModule, so callers must pass
   * anrsMigration before anrHandler; swapping them still compiles and silently crosses the two
   * fields.
   */
  public AppComponent2(
      final ApplicationContextModule module,
      final ApplicationModule anrsMigration,
      final ApplicationModule anrHandler) {
    this.module = module;
    this.anrHandler = anrHandler;
    this.anrsMigration = anrsMigration;
    // AnalyticsEvents.create results are stored as returned, with no DoubleCheck added here; each
    // provider receives this before later fields are set, so one that read a field during
    // construction would see null for any field assigned after it.
    this.provider4 = AnalyticsEvents.create(this, 4);
    this.provider5 = AnalyticsEvents.create(this, 5);
    // DoubleCheck.provider makes the first get() create the value and every later call return that
    // same instance, with locking so concurrent first calls still yield one.
    this.provider7 = DoubleCheck.provider(new ProviderFactory(this, 7));
    this.provider8 = DoubleCheck.provider(new ProviderFactory(this, 8));
    this.provider9 = DoubleCheck.provider(new ProviderFactory(this, 9));
    this.provider6 = AnalyticsEvents.create(this, 6);
    this.provider3 = AnalyticsEvents.create(this, 3);
    this.provider2 = AnalyticsEvents.create(this, 2);
    this.provider10 = AnalyticsEvents.create(this, 10);
    this.provider1 = AnalyticsEvents.create(this, 1);
    this.provider0 = AnalyticsEvents.create(this, 0);
    this.provider13 = AnalyticsEvents.create(this, 13);
    this.provider14 = AnalyticsEvents.create(this, 14);
    // created empty here and bound further down, once the providers they depend on exist
    this.userManagerProvider11 = new DelegateFactory();
    this.provider17 = AnalyticsEvents.create(this, 17);
    this.userManagerProvider12 = new DelegateFactory();
    this.provider22 = AnalyticsEvents.create(this, 22);
    this.userManagerProvider16 = new DelegateFactory();
    this.provider23 = AnalyticsEvents.create(this, 23);
    this.provider26 = AnalyticsEvents.create(this, 26);
    this.provider27 = AnalyticsEvents.create(this, 27);
    this.provider28 = AnalyticsEvents.create(this, 28);
    this.provider25 = DoubleCheck.provider(new ProviderFactory(this, 25));
    this.provider24 = DoubleCheck.provider(new ProviderFactory(this, 24));
    this.provider30 = DoubleCheck.provider(new ProviderFactory(this, 30));
    this.provider29 = DoubleCheck.provider(new ProviderFactory(this, 29));
    this.provider31 = DoubleCheck.provider(new ProviderFactory(this, 31));
    this.provider21 = DoubleCheck.provider(new ProviderFactory(this, 21));
    this.provider20 = DoubleCheck.provider(new ProviderFactory(this, 20));
    this.provider19 = DoubleCheck.provider(new ProviderFactory(this, 19));
    this.provider18 = DoubleCheck.provider(new ProviderFactory(this, 18));
    // Providers made between the empty creation of userManagerProvider16 and this line can capture
    // the unbound factory; the binding must happen before any of them calls get() on it.
    DelegateFactory.setDelegate(this.userManagerProvider16, DoubleCheck.provider(new ProviderFactory(this, 16)));
    this.provider34 = DoubleCheck.provider(new ProviderFactory(this, 34));
    this.provider35 = DoubleCheck.provider(new ProviderFactory(this, 35));
    this.provider33 = DoubleCheck.provider(new ProviderFactory(this, 33));
    this.provider36 = DoubleCheck.provider(new ProviderFactory(this, 36));
    this.provider32 = DoubleCheck.provider(new ProviderFactory(this, 32));
    this.userManagerProvider15 = new DelegateFactory();
    this.provider38 = AnalyticsEvents.create(this, 38);
    this.provider40 = AnalyticsEvents.create(this, 40);
    this.provider39 = AnalyticsEvents.create(this, 39);
    this.providerFactory37 = new ProviderFactory(this, 37);
    // Bindings run for 15, then 12, then 11, each exactly once; all four are bound before the
    // constructor returns, so get() after construction never meets an unbound delegate.
    DelegateFactory.setDelegate(this.userManagerProvider15, DoubleCheck.provider(new ProviderFactory(this, 15)));
    DelegateFactory.setDelegate(this.userManagerProvider12, DoubleCheck.provider(new ProviderFactory(this, 12)));
    this.provider41 = DoubleCheck.provider(new ProviderFactory(this, 41));
    DelegateFactory.setDelegate(this.userManagerProvider11, DoubleCheck.provider(new ProviderFactory(this, 11)));
    this.provider42 = DoubleCheck.provider(new ProviderFactory(this, 42));
    this.provider43 = AnalyticsEvents.create(this, 43);
    this.provider45 = AnalyticsEvents.create(this, 45);
    this.provider44 = AnalyticsEvents.create(this, 44);
    this.provider47 = AnalyticsEvents.create(this, 47);
    this.provider46 = AnalyticsEvents.create(this, 46);
    this.provider48 = AnalyticsEvents.create(this, 48);
    this.provider49 = AnalyticsEvents.create(this, 49);
    this.provider50 = AnalyticsEvents.create(this, 50);
    this.provider51 = AnalyticsEvents.create(this, 51);
    this.provider52 = AnalyticsEvents.create(this, 52);
    this.provider53 = AnalyticsEvents.create(this, 53);
    this.provider54 = AnalyticsEvents.create(this, 54);
    this.provider55 = AnalyticsEvents.create(this, 55);
    this.provider56 = AnalyticsEvents.create(this, 56);
    this.provider57 = AnalyticsEvents.create(this, 57);
    // The names the readers use (see AppComponent), each pointed at the provider of its binding.
    this.contextModule = module;
    // Several names share one provider; for provider18, provider19 and provider20, each
    // DoubleCheck-wrapped, every name bound to them hands out one shared instance.
    this.apiEnvironmentProvider = provider0;
    this.appPreferencesProvider = provider1;
    this.lifeCycleStateProvider = provider2;
    this.featureFlagsProvider = provider3;
    this.featureFlagProviderProvider = provider3;
    this.roomMeetingsStateProvider = provider4;
    this.roomMeetingsProvider = provider4;
    this.featureConfigManagerProvider = provider4;
    this.geofenceManagerProvider = provider5;
    this.analyticsBackendProvider = provider6;
    this.deploymentRegistryProvider = provider10;
    this.envoyApiProvider = userManagerProvider11;
    this.repositoryProvider = userManagerProvider11;
    this.apolloClientProvider = userManagerProvider12;
    this.phoneRegionResolverProvider = provider13;
    this.phoneAccountRegistrarProvider = provider14;
    this.authTokenRepositoryProvider = userManagerProvider15;
    // The lambda casts on each call, so a value that is not a UserManager throws
    // ClassCastException at get() time rather than during construction.
    this.userManagerProvider = () -> (UserManager) userManagerProvider16.get();
    this.inAppUpdaterProvider = provider17;
    this.locationManagerProvider = provider18;
    this.officeLocationManagerProvider = provider18;
    this.officeLocationManager = provider18;
    this.locationManager = provider18;
    this.deskLocatorProvider = provider19;
    this.envoyAccountConfigProvider = provider19;
    this.analyticsTrackerProvider = provider20;
    this.analyticsProvider = provider20;
    this.analyticsTracker = provider20;
    this.analyticsManagerProvider = provider20;
    this.rtcEngineHolderProvider = provider22;
    this.locationTrackerProvider = provider23;
    this.beaconScannerProvider = provider24;
    this.cachedUserRetrieverProvider = provider25;
    this.statusPageCheckerProvider = provider26;
    this.statusCheckManagerProvider = provider26;
    this.imageLoaderProvider = provider27;
    this.envoyDatabaseProvider = provider28;
    this.virtualFrontDeskApiProvider = provider29;
    this.mapsVersioningApiProvider = provider30;
    this.mapFeaturesDataStoreProvider = provider34;
    this.pushTokenManagerProvider = provider35;
    // Both keyboard names share the same uncached factory; the raw cast changes only the static
    // type.
    this.keyboardHelperProvider = (Provider) providerFactory37;
    this.keyboardHelper = (Provider) providerFactory37;
    this.reviewFlowManagerProvider = provider38;
    this.accountManagerProvider = provider40;
    this.appAnalyticsManagerProvider = provider43;
    this.networkRepositoryProvider = provider44;
    this.notificationHelperProvider = provider45;
    this.bleManagerProvider = provider46;
    this.tokenRepositoryProvider = provider47;
    this.authTokenManagerProvider = provider48;
    this.envoyAccountManagerProvider = provider49;
    // Providers 58 and 59 are created only here and kept in no field of this class, so none of the
    // static getters can return them; each is memoized by DoubleCheck.
    this.restNetworkRepositoryProvider = (Provider) DoubleCheck.provider(new ProviderFactory(this, 58));
    this.doorsBleManagerProvider = (Provider) DoubleCheck.provider(new ProviderFactory(this, 59));
  }

  /**
   * Each static accessor returns one field of the given instance; passing null throws
   * NullPointerException.
   */
  public static ApplicationContextModule getModule(AppComponent2 instance) {
    return instance.module;
  }

  public static Provider getProvider26(AppComponent2 instance) {
    return instance.provider26;
  }

  public static DelegateFactory getUserManagerProvider11(AppComponent2 instance) {
    return instance.userManagerProvider11;
  }

  public static Provider getProvider43(AppComponent2 instance) {
    return instance.provider43;
  }

  public static Provider getProvider3(AppComponent2 instance) {
    return instance.provider3;
  }

  public static Provider getProvider27(AppComponent2 instance) {
    return instance.provider27;
  }

  public static Provider getProvider32(AppComponent2 instance) {
    return instance.provider32;
  }

  public static Provider getProvider25(AppComponent2 instance) {
    return instance.provider25;
  }

  public static DelegateFactory getUserManagerProvider12(AppComponent2 instance) {
    return instance.userManagerProvider12;
  }
}
