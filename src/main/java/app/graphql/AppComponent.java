/*
 * An abstract singleton component whose public provider fields start out null and are filled in by
 * its subclass AppComponent2, which every builder and cast here assumes is the concrete type.
 * Child components come from two anonymous builders: each ignores what it is handed and wraps the
 * same singleton, so every activity-retained or service component shares one set of bindings. The
 * static readers give SwitchingProvider2 field access through a plain method call. Because the
 * readers return the fields as they currently stand, they must not be called before AppComponent2
 * has finished assigning them.
 */
package app.graphql;

import android.accounts.AccountManager;

import com.apollographql.apollo3.ApolloClient;
import com.mireno.app.data.database.EnvoyDatabase;
import com.mireno.network.models.ApiEnvironment;
import com.mireno.services.apis.MapsVersioningApi;
import com.mireno.services.apis.VirtualFrontDeskApi;

import app.network3.NetworkStatusReceiver;
import app.network3.NetworkStatusReceiverInjector;
import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import api.repository.EnvoyApiRepository;
import api.repository.MapFeaturesDataStore;
import app.account.DeskLocator;
import app.account.EnvoyAccountManager;
import app.account.LocationManager2;
import app.account.RoomMeetingsState;
import app.analytics2.AnalyticsTracker;
import app.auth.AuthTokenManager;
import app.beacon.BeaconScanner;
import com.mireno.app.bluetooth.BleManager;
import app.core.ConfigMapSyncer;
import app.core.FeatureFlagProvider;
import app.core.InAppUpdater;
import app.core.KeyboardHelper;
import app.core.LocationTracker;
import app.core.PhoneAccountRegistrar;
import app.core.PhoneRegionResolver;
import app.core.ReviewFlowManager;
import app.core.RtcEngineHolder;
import app.envoy.config.DeploymentRegistry;
import app.geofence.GeofenceManager;
import app.navigation2.PushTokenManager;
import app.preferences.AppPreferences;
import app.signin.StatusPageChecker;
import app.user.UserManagerProvider;
import app.user.model.LifeCycleState;
import auth.AuthTokenRepository;
import coil.ImageLoader;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import graphql.CachedUserRetriever;
import notifications.NotificationHelper;
import tokens.TokenRepository;

/**
 * The application-wide (singleton) component as its readers see it: each binding under the names
 * the injectors, the view-model providers and the application read, and the entry points through
 * which hilt-android builds the activity-retained and service components below it.
 *
 * AppComponent2 creates the numbered providers (see ProviderFactory for what each id builds) and
 * points these names at them at the end of its constructor. Several names lead to one binding
 * because the decompiled readers name the same provider differently (analyticsProvider,
 * analyticsTrackerProvider, analyticsTracker and analyticsManagerProvider are all the one
 * AnalyticsTracker).
 */
public abstract class AppComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, NetworkStatusReceiverInjector {

    // One binding each; the aliases are assigned the same provider.
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<AnalyticsTracker> analyticsProvider;
    public Provider<AnalyticsTracker> analyticsTracker;
    public Provider<AnalyticsTracker> analyticsManagerProvider;
    /**
     * Despite its analytics-style name, this field holds the ConfigMapSyncer binding, not an
     * AnalyticsTracker.
     */
    public Provider<ConfigMapSyncer> analyticsBackendProvider;
    public Provider<AnalyticsTracker> appAnalyticsManagerProvider;
    public Provider<CachedUserRetriever> cachedUserRetrieverProvider;
    /**
     * Unlike its neighbours this is the UserManagerProvider object itself, not a javax Provider,
     * so readers use it directly without calling get().
     */
    public UserManagerProvider userManagerProvider;
    public Provider<LocationManager2> locationManagerProvider;
    public Provider<LocationManager2> officeLocationManagerProvider;
    public Provider<LocationManager2> officeLocationManager;
    public Provider<LocationManager2> locationManager;
    public Provider<RoomMeetingsState> roomMeetingsStateProvider;
    public Provider<RoomMeetingsState> roomMeetingsProvider;
    /**
     * The type is RoomMeetingsState, so this name is one more alias of the room meetings binding.
     */
    public Provider<RoomMeetingsState> featureConfigManagerProvider;
    public Provider<DeskLocator> deskLocatorProvider;
    /**
     * Holds the DeskLocator binding, the same type as deskLocatorProvider.
     */
    public Provider<DeskLocator> envoyAccountConfigProvider;
    public Provider<LifeCycleState> lifeCycleStateProvider;
    public Provider<ApiEnvironment> apiEnvironmentProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<StatusPageChecker> statusPageCheckerProvider;
    public Provider<StatusPageChecker> statusCheckManagerProvider;
    public Provider<AppPreferences> appPreferencesProvider;
    public Provider<EnvoyApiRepository> envoyApiProvider;
    public Provider<EnvoyApiRepository> repositoryProvider;
    public Provider<EnvoyApiRepository> networkRepositoryProvider;
    public Provider<KeyboardHelper> keyboardHelperProvider;
    public Provider<KeyboardHelper> keyboardHelper;
    public Provider<BeaconScanner> beaconScannerProvider;
    public Provider<AuthTokenRepository> authTokenRepositoryProvider;
    public Provider<LocationTracker> locationTrackerProvider;
    public Provider<GeofenceManager> geofenceManagerProvider;
    public Provider<ApolloClient> apolloClientProvider;
    public Provider<PushTokenManager> pushTokenManagerProvider;
    public Provider<PhoneRegionResolver> phoneRegionResolverProvider;
    public Provider<PhoneAccountRegistrar> phoneAccountRegistrarProvider;
    public Provider<InAppUpdater> inAppUpdaterProvider;
    public Provider<FeatureFlagProvider> featureFlagsProvider;
    public Provider<FeatureFlagProvider> featureFlagProviderProvider;
    public Provider<VirtualFrontDeskApi> virtualFrontDeskApiProvider;
    public Provider<MapsVersioningApi> mapsVersioningApiProvider;
    public Provider<MapFeaturesDataStore> mapFeaturesDataStoreProvider;
    public Provider<RtcEngineHolder> rtcEngineHolderProvider;
    public Provider<ReviewFlowManager> reviewFlowManagerProvider;
    public Provider<EnvoyDatabase> envoyDatabaseProvider;
    public Provider<DeploymentRegistry> deploymentRegistryProvider;
    public Provider<AccountManager> accountManagerProvider;
    public Provider<NotificationHelper> notificationHelperProvider;
    /**
     * Typed as BeaconScanner, so BLE readers under this name receive the beacon scanner rather
     * than a BleManager; the BleManager binding is doorsBleManagerProvider.
     */
    public Provider<BeaconScanner> bleManagerProvider;
    public Provider<TokenRepository> tokenRepositoryProvider;
    public Provider<AuthTokenManager> authTokenManagerProvider;
    public Provider<EnvoyAccountManager> envoyAccountManagerProvider;
    /** The REST requests of the auth API that return an ApiResult (password reset). */
    public Provider<repository.NetworkRepository> restNetworkRepositoryProvider;
    /** The doors service's BLE scan (EnvoyDoorsService). */
    public Provider<BleManager> doorsBleManagerProvider;

    /** The application context module, under the name most readers use. */
    public ApplicationContextModule contextModule;

    /** Builds the activity-retained component that each activity's component hangs from. */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The cast throws ClassCastException if a subclass other than AppComponent2 calls this. It
        // is kept in a final local so the anonymous builder can capture it.
        final AppComponent2 singleton = (AppComponent2) this;
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored and this builder is returned so the builder chain can
                // continue; nothing saved-state related reaches the built container.
                return this;
            }

            @Override
            public ServiceContainer build() {
                // Each build makes a new ServiceContainer, but all of them share this one
                // singleton and therefore its providers.
                return new ServiceContainer(singleton);
            }
        };
    }

    /** Builds the component of one service (see AppComponentHolder). */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Same cast requirement as the retained builder: only an AppComponent2 can build service
        // components.
        final AppComponent2 singleton = (AppComponent2) this;
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(android.app.Service service) {
                // The service instance is dropped. The resulting holder cannot tell which service
                // it serves.
                return this;
            }

            @Override
            public AppComponentHolder build() {
                // One AppComponentHolder is created per build() call, each one wrapping the same
                // singleton.
                return new AppComponentHolder(singleton);
            }
        };
    }

    /** The network-status receiver has no fields to inject. */
    @Override
    public final void injectNetworkStatusReceiver(NetworkStatusReceiver receiver) {
    }

    /** No module asks to turn the fragment getContext() fix off. */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // This is an immutable shared empty set, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.emptySet();
    }

    // Static readers used by SwitchingProvider2; a null component throws NullPointerException.

    public static ApplicationContextModule getContextModule(AppComponent instance) {
        // Returns null if read before the context module has been set.
        return instance.contextModule;
    }

    public static Provider<AnalyticsTracker> getAnalyticsProvider(AppComponent instance) {
        // Reads the analyticsProvider alias. It returns the same provider as the other
        // AnalyticsTracker names only after AppComponent2 has assigned all of them.
        return instance.analyticsProvider;
    }

    public static UserManagerProvider getUserManagerProvider(AppComponent instance) {
        return instance.userManagerProvider;
    }

    public static Provider<EnvoyApiRepository> getEnvoyApiProvider(AppComponent instance) {
        return instance.envoyApiProvider;
    }

    public static Provider<LocationManager2> getLocationManagerProvider(AppComponent instance) {
        // Reads locationManagerProvider, one of the four LocationManager2 names.
        return instance.locationManagerProvider;
    }

    public static Provider<RoomMeetingsState> getRoomMeetingsProvider(AppComponent instance) {
        // Reads the roomMeetingsProvider alias rather than roomMeetingsStateProvider.
        return instance.roomMeetingsProvider;
    }

    public static Provider<AppPreferences> getAppPreferencesProvider(AppComponent instance) {
        return instance.appPreferencesProvider;
    }

    public static Provider<DeskLocator> getDeskLocatorProvider(AppComponent instance) {
        // Reads deskLocatorProvider, not its envoyAccountConfigProvider alias.
        return instance.deskLocatorProvider;
    }

    public static Provider<FeatureFlagProvider> getFeatureFlagProvider(AppComponent instance) {
        // Despite the method's name, this returns the featureFlagsProvider field, not
        // featureFlagProviderProvider.
        return instance.featureFlagsProvider;
    }
}
