/*
 * Builds each application-wide object on request, keyed by the integer id the component gave this
 * provider. get() first takes the application Context, then the switch picks one constructor or
 * module call and pulls that object's dependencies from the component's other providers, so asking
 * for one binding can build a chain of others first (Retrofit at 8 needs the OkHttpClient at 7,
 * which needs the cache at 57). Dependencies passed with get() are resolved at once, while those
 * passed as the Provider itself are resolved only when the receiving object asks. Several ids are
 * aliases that return another provider's object.
 */
package app.graphql;

import android.accounts.AccountManager;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.room.Room;

import app.date.DateAdapter;
import app.schema.BuiltinTypes;
import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.cache.normalized.NormalizedCache;
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory;
import com.apollographql.apollo3.cache.normalized.sql.SqlNormalizedCacheFactory;
import com.apollographql.apollo3.network.OkHttpExtensionsKt;
import com.mireno.app.data.database.EnvoyDatabase;
import com.mireno.network.models.ApiEnvironment;
import com.mireno.services.apis.DirectUploadApi;
import com.mireno.services.apis.MapsVersioningApi;
import com.mireno.services.apis.VirtualFrontDeskApi;
import com.squareup.moshi.Moshi;
import com.mireno.services.apis.responses.StatusPageCheckResponse;

import java.io.File;

import javax.inject.Provider;

import app.auth.AuthInterceptor;

import api.repository.EnvoyApiRepository;
import api.repository.MapFeaturesDataStore;
import app.account.DeskLocator;
import app.account.EnvoyAccountManager;
import app.account.LocationManager2;
import app.account.RoomMeetingsState;
import app.account.SessionManager2;
import app.analytics2.AnalyticsTracker;
import app.auth.AuthTokenManager;
import app.beacon.BeaconScanner;
import com.mireno.app.bluetooth.BleManager;
import app.core.BugReporter;
import app.core.CacheStore;
import app.core.ConfigMapSyncer;
import app.core.FeatureFlagClient;
import app.core.FeatureFlagProvider;
import app.core.InAppUpdater;
import app.core.KeyboardHelper;
import app.core.LocationTracker;
import app.core.PhoneAccountRegistrar;
import app.core.PhoneRegionResolver;
import app.core.ReviewFlowManager;
import app.core.RtcEngineHolder;
import app.envoy.config.DeploymentRegistry;
import app.envoy.config.EnvironmentSetting;
import app.geofence.GeofenceManager;
import app.navigation2.PushTokenManager;
import app.preferences.AppPreferences;
import app.settings.ApiConfig;
import app.signin.StatusPageChecker;
import app.sync2.DataCallback;
import app.user.model.LifeCycleState;
import auth.AuthTokenRepository;
import coil.ImageLoader;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import graphql.CachedUserRetriever;
import logging.EventRegistry;
import notifications.NotificationHelper;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import com.mireno.services.apis.di.NetworkModule;
import serialization.Serializer;
import settings.SettingsRepository;
import storage.LocalCache;
import timber.log.Timber;
import tokens.TokenRepository;

/**
 * The singleton component's provider switch: get() builds the binding that its id stands for,
 * reading what the binding needs through the component's named providers. AppComponent2 wraps each
 * one in a DoubleCheck (directly or through AnalyticsEvents.create; ids 11, 12, 15 and 16 behind a
 * DelegateFactory), so a scoped binding is built once; id 37 is left bare and builds a new
 * KeyboardHelper on every call.
 */
public final class ProviderFactory implements Provider<Object> {

    /**
     * The component that owns every other provider read in get(); each call reads them through it
     * again.
     */
    public final AppComponent2 component;

    /**
     * Final, so one instance always answers the same case; an id without a case throws on every
     * call.
     */
    public final int id;

    public ProviderFactory(AppComponent2 component, int id) {
        this.component = component;
        this.id = id;
    }

    /**
     * Nothing is cached here: each call reruns the matching case, so sharing one instance per
     * binding relies on the wrapper the component puts around this provider.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object get() {
        AppComponent2 c = component;
        // Taken once before the switch for every id, including cases that never use it, such as 2,
        // 10, 13 and 47.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.module);
        switch (id) {
            case 0:
                return EnvironmentSetting.current(context);
            case 1:
                // Two preference stores: the app's default SharedPreferences and a private file
                // named "settings", with the Serializer from 51 alongside.
                return new AppPreferences(
                        PreferenceManager.getDefaultSharedPreferences(context),
                        context.getSharedPreferences("settings", Context.MODE_PRIVATE),
                        (Serializer) c.provider51.get());
            case 2:
                return new LifeCycleState();
            case 3:
                return new FeatureFlagClient(context, c.apiEnvironmentProvider.get());
            case 4:
                return new RoomMeetingsState(c.featureFlagsProvider.get());
            case 5:
                return new GeofenceManager(context);
            case 6:
                return new ConfigMapSyncer(context, c.apiEnvironmentProvider.get());
            case 7:
                // The HTTP cache comes from 57. provider48 goes in unresolved: case 48 builds its
                // AuthTokenManager from provider8's Retrofit, and case 8 reads provider7, so
                // resolving provider48 here would come back to the client still being built. The
                // token manager is made when the interceptor calls get() instead.
                return new OkHttpClient.Builder().cache((Cache) c.provider57.get())
                        .addInterceptor(new AuthInterceptor(c.userManagerProvider.get(), c.apiEnvironmentProvider.get(), c.provider48))
                        .build();
            case 8:
                // Every REST API below (15, 29, 30, 48, 58) is made from this Retrofit, so they
                // share the interceptor and cache of the client from 7.
                return NetworkModule.INSTANCE.provideRetrofit(
                        (OkHttpClient) c.provider7.get(), c.apiEnvironmentProvider.get(), (Moshi) c.provider55.get());
            case 9:
                return new CacheStore(context);
            case 10:
                return new DeploymentRegistry();
            case 11:
                // userManagerProvider is passed unresolved, so the repository reads the user
                // manager only when it needs it; the other five arguments are resolved now.
                return new EnvoyApiRepository(
                        c.apiEnvironmentProvider.get(),
                        c.apolloClientProvider.get(),
                        (DirectUploadApi) c.provider31.get(),
                        (CacheStore) c.provider9.get(),
                        c.lifeCycleStateProvider.get(),
                        c.userManagerProvider);
            // Apollo's requests go through the client from 7, so they carry the AuthInterceptor.
            // The memory cache is checked before the SQL file, which sits in the no-backup
            // directory and so stays out of Android backups.
            case 12:
                // The normalized cache is what CachedUserRetriever reads and clearCaches() empties; its SQL
                // copy outlives the process, so the start restores the last signed-in user from it. The
                // adapters read the Date and DateTime scalars through the one registered here.
                return OkHttpExtensionsKt.okHttpClient(
                        NormalizedCache.configureApolloClientBuilder(
                                new ApolloClient.Builder().serverUrl(c.apiEnvironmentProvider.get().getGraphQlUrl())
                                        .addCustomScalarAdapter(BuiltinTypes.date, DateAdapter.INSTANCE)
                                        .addCustomScalarAdapter(BuiltinTypes.dateTime, DateAdapter.INSTANCE),
                                new MemoryCacheFactory().chain(new SqlNormalizedCacheFactory(
                                        "apollo.db", context.getNoBackupFilesDir().getPath()))),
                        (OkHttpClient) c.provider7.get())
                        .build();
            case 13:
                return new PhoneRegionResolver();
            case 14:
                return new PhoneAccountRegistrar(context);
            case 15:
                // Built on a REST API made from Retrofit 8; cases 48 and 58 call provideRestApi
                // again for their own.
                return new AuthTokenRepository(NetworkModule.INSTANCE.provideRestApi((Retrofit) c.provider8.get()));
            case 16:
                // The Apollo client, HTTP cache and image loader go in as providers and are
                // resolved when the session manager asks; the rest are resolved now, which builds
                // the database, account manager and push token manager first.
                return new SessionManager2(
                        context,
                        c.accountManagerProvider.get(),
                        (BugReporter) c.provider56.get(),
                        c.pushTokenManagerProvider.get(),
                        c.envoyDatabaseProvider.get(),
                        c.appPreferencesProvider.get(),
                        c.apiEnvironmentProvider.get(),
                        c.apolloClientProvider,
                        (Provider<Cache>) (Provider) c.provider57,
                        c.featureConfigManagerProvider.get(),
                        c.featureFlagsProvider.get(),
                        c.imageLoaderProvider,
                        c.locationManagerProvider.get(),
                        c.lifeCycleStateProvider.get());
            case 17:
                return new InAppUpdater(context);
            case 18:
                return new LocationManager2(
                        c.appPreferencesProvider.get(),
                        c.featureConfigManagerProvider.get(),
                        c.featureFlagsProvider.get(),
                        c.geofenceManagerProvider.get());
            case 19:
                return new DeskLocator(c.locationManagerProvider.get());
            case 20:
                return new AnalyticsTracker(
                        c.userManagerProvider.get(),
                        c.locationManagerProvider.get(),
                        c.analyticsBackendProvider.get(),
                        (EventRegistry) c.provider21.get());
            case 21:
                // The event log's sink: each logged event (priority, name, attributes, tags) goes to the log.
                return new EventRegistry((priority, name, attributes, tags) ->
                        Timber.log(priority, "%s %s %s", name, attributes, tags));
            case 22:
                return new RtcEngineHolder(context);
            case 23:
                return new LocationTracker(context);
            case 24:
                // The API repository and user manager are resolved now, so asking for BLE scanning
                // (46) builds both.
                return new BeaconScanner(context, c.envoyApiProvider.get(), c.userManagerProvider.get());
            case 25:
                return new CachedUserRetriever(c.apolloClientProvider.get());
            case 26:
                return new StatusPageChecker(context, (ApiConfig) c.provider52.get());
            case 27:
                // Coil's image loader uses the client from 7, so image requests pass the
                // AuthInterceptor and share its HTTP cache.
                return new ImageLoader.Builder(context).okHttpClient((OkHttpClient) c.provider7.get()).build();
            case 28:
                // Room opens the envoy.db file on first access, not when the builder runs here.
                return Room.databaseBuilder(context, EnvoyDatabase.class, "envoy.db").build();
            case 29:
                return NetworkModule.INSTANCE.provideVirtualFrontDeskApi((Retrofit) c.provider8.get());
            case 30:
                return NetworkModule.INSTANCE.provideMapsVersioningApi((Retrofit) c.provider8.get());
            case 31:
                // Unlike 29, 30 and the REST API, this one takes no Retrofit from this component.
                return NetworkModule.INSTANCE.provideDirectUploadApi();
            case 32:
                // The repositories' "ApiClient" is the Apollo client.
                return c.apolloClientProvider.get();
            case 34:
                return new MapFeaturesDataStore();
            case 35:
                return new PushTokenManager(c.apolloClientProvider);
            case 37:
                return new KeyboardHelper(context);
            case 38:
                return new ReviewFlowManager(context, (SettingsRepository) c.provider53.get(), (LocalCache) c.provider54.get());
            case 40:
                // The system AccountManager, looked up from the Context rather than constructed.
                return AccountManager.get(context);
            case 43:
                // analytics.AnalyticsManager is the tracker under another name: the view models that declare
                // it are handed the tracker.
                return c.analyticsTrackerProvider.get();
            case 44:
                // network.NetworkRepository is the API repository under another name.
                return c.envoyApiProvider.get();
            case 45:
                return new NotificationHelper(
                        context,
                        c.appPreferencesProvider.get(),
                        (PhoneAccountRegistrar) c.phoneAccountRegistrarProvider.get(),
                        c.analyticsTrackerProvider.get());
            case 46:
                // BLE scanning is the app's one BeaconScanner (BleManager is another version of it).
                return c.beaconScannerProvider.get();
            case 47:
                return new TokenRepository();
            case 48:
                // Resolved lazily by the AuthInterceptor of case 7 (see there); its own REST API
                // comes from Retrofit 8.
                return new AuthTokenManager(
                        c.accountManagerProvider.get(),
                        c.analyticsTrackerProvider.get(),
                        c.lifeCycleStateProvider.get(),
                        NetworkModule.INSTANCE.provideRestApi((Retrofit) c.provider8.get()),
                        c.userManagerProvider.get());
            case 49:
                // Ten dependencies are resolved now, so building this pulls in the account
                // manager, API repository, desk locator and image loader first.
                return new EnvoyAccountManager(
                        context,
                        c.accountManagerProvider.get(),
                        c.envoyApiProvider.get(),
                        c.userManagerProvider.get(),
                        c.locationManagerProvider.get(),
                        c.analyticsTrackerProvider.get(),
                        c.deskLocatorProvider.get(),
                        c.featureConfigManagerProvider.get(),
                        c.imageLoaderProvider.get(),
                        c.appPreferencesProvider.get(),
                        c.featureFlagsProvider.get());
            case 51:
                // Shares the Moshi from 55 with Retrofit (8) and ApiConfig (52), so all three
                // parse with the status enum adapter registered there.
                return new Serializer((Moshi) c.provider55.get());
            case 52:
                // The status page API is made from the Moshi of 55, not from Retrofit 8.
                return new ApiConfig(c.apiEnvironmentProvider.get(), NetworkModule.INSTANCE.provideStatusPageApi((Moshi) c.provider55.get()));
            case 53:
                return new SettingsRepository(context);
            case 54:
                return new LocalCache(context);
            case 55:
                return new Moshi.Builder().add(new StatusPageCheckResponse.Component.StatusEnumJsonAdapter()).build();
            case 56:
                return new BugReporter(context);
            case 57:
                // An HTTP cache in the app cache dir's "http" folder, capped at 10 × 1024 × 1024 =
                // 10,485,760 bytes; OkHttp evicts entries past that size.
                return new Cache(new File(context.getCacheDir(), "http"), 10L * 1024 * 1024);
            case 58:
                // Named in full to keep it apart from the network.NetworkRepository that case 44
                // stands in for.
                return new repository.NetworkRepository(NetworkModule.INSTANCE.provideRestApi((Retrofit) c.provider8.get()), c.apolloClientProvider.get());
            case 59:
                return new BleManager(
                        context,
                        c.appPreferencesProvider.get(),
                        c.restNetworkRepositoryProvider.get(),
                        c.userManagerProvider.get(),
                        c.analyticsTrackerProvider.get(),
                        c.lifeCycleStateProvider.get());
            // 33, 36, 39, 41, 42 and 50 are built by AppComponent2 but no reader asks for them.
            default:
                // Reached for the unlisted ids and for any value outside 0 to 59; the id in the
                // error shows which wiring asked.
                throw new AssertionError(id);
        }
    }
}
