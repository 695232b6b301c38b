/*
 * Loads the signed-in user's profile and account settings over the network and publishes them to
 * shared managers, tracking load progress in one shared float StateFlow. refreshToken is the entry
 * point. It launches a coroutine, decides from the stored expiry whether to send a token, loads
 * the user, and then either fans out to loadAllConfigs or calls refreshCallback directly.
 * loadAllConfigs runs six tasks concurrently on the IO dispatcher and calls refreshCallback only
 * after all of them finish. Each loader advances progress once on success and on failure; a failed
 * user load resets progress to zero instead.
 */
package app.account

import android.accounts.AccountManager
import android.content.Context
import androidx.work.WorkManager
import api.repository.EnvoyApiRepository
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.core.FeatureFlagProvider
import app.core.PhotoUtils
import app.core4.DateParser
import api.repository.ResponseMapper
import app.graphql.EnvoyAccountConfigData
import app.graphql.FeatureConfigData
import app.graphql.LocationsData
import app.graphql.MeData2
import app.graphql.MeQuery
import app.preferences.AppPreferences
import app.resources.UserTextUtils
import app.user.model.EnvoyUser
import app.util2.logErrorWithData
import app.util2.MeMapper
import coil.ImageLoader
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mireno.data.core.models.TokenResponse
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope
import session.LoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

/**
 * Holds no load results itself; results go into the injected managers: config into
 * envoyAccountConfig, feature config into featureConfigManager, and the location list into
 * officeLocationManager.
 */
class EnvoyAccountManager(
    private val context: Context,
    private val accountManager: AccountManager,
    private val networkRepository: EnvoyApiRepository,
    val userManager: UserManager,
    private val officeLocationManager: LocationManager2,
    private val analyticsManager: AnalyticsTracker,
    private val envoyAccountConfig: DeskLocator,
    private val featureConfigManager: RoomMeetingsState,
    private val imageLoader: ImageLoader,
    preferences: AppPreferences,
    val featureFlagProvider: FeatureFlagProvider
) {
    /**
     * Kept as an unevaluated Lazy and handed as-is to UserLoadedCallback, so
     * WorkManager.getInstance runs only when something first reads its value.
     */
    private val workManager: Lazy<WorkManager> =
        lazy {
            WorkManager.getInstance(context)
        }
    /**
     * Created from ZeroFloatSupplier on first access and cast without a type check.
     * advanceProgress, getProgressFlow and the reset in loadUserData all share this one instance.
     */
    private val progressFlow: Lazy<MutableStateFlow<Float>> =
        @Suppress("UNCHECKED_CAST")
        lazy { ZeroFloatSupplier() as MutableStateFlow<Float> }

    /**
     * All six tasks are children of the caller's scope, not of this suspend call. If any task
     * throws, awaitAll rethrows that failure and refreshCallback is not called.
     */
    suspend fun loadAllConfigs(
        scope: CoroutineScope,
        authToken: String?,
        locationId: String?,
        forceRefresh: Boolean,
        showLoading: Boolean,
        refreshCallback: () -> Unit,
        bypassNetworkPolicy: Boolean
    ) {
        val ioDispatcher = Dispatchers.IO

        // The tasks run concurrently, so the order of this list does not decide the order in which
        // progress steps land.
        val tasks = listOf(
            scope.async(
                ioDispatcher,
                block = { conditionalLookupCoroutine(
                    showLoading,
                    forceRefresh,
                    locationId,
                    scope,
                    bypassNetworkPolicy
                ) }
            ),
            scope.async(
                ioDispatcher,
                block = { userLookupCoroutine(showLoading, locationId, scope, bypassNetworkPolicy) }
            ),
            scope.async(
                ioDispatcher,
                block = ConditionalSuspendCall(
                    showLoading,
                    this,
                    scope,
                    authToken,
                    locationId,
                    bypassNetworkPolicy
                )
            ),
            scope.async(
                ioDispatcher,
                block = LocationRequestLambda(showLoading, locationId, this, scope, null) as suspend CoroutineScope.() -> Unit
            ),
            scope.async(ioDispatcher, block = LoadNotificationChannels(this, scope, null) as suspend CoroutineScope.() -> Unit),
            scope.async(ioDispatcher, block = { intercomLoginCoroutine(scope) })
        )
        // Suspends until every deferred completes; an exception from one of them surfaces here.
        tasks.awaitAll()
        // Runs only after all six tasks have finished, so the callback sees every result they
        // stored.
        refreshCallback()
    }

    /**
     * Every branch advances progress, so a failed config load still counts as one of the seven
     * steps.
     */
    suspend fun loadEnvoyAccountConfig(scope: CoroutineScope, authToken: String?, locationId: String?, showLoading: Boolean) {
        networkRepository.fetchWithAuth(authToken, locationId, showLoading).let { result ->
            when (result) {
                is EnvoyResponse.Success -> {
                    // A requiredResponse of any other type throws ClassCastException here.
                    val envoyAccountConfig = (result.requiredResponse as EnvoyAccountConfigData).envoyAccountConfig
                    // Replaces the holder's whole config on every successful load rather than
                    // merging into it.
                    this.envoyAccountConfig.config = DeskConfig(envoyAccountConfig.desksConfig)
                    advanceProgress(scope);
                }
                is EnvoyResponse.ErrorResponse -> {
                    val message = result.errorList
                    val statusCode = result.statusCode
                    advanceProgress(scope);
                    Timber.e("Failed to load EnvoyAccountConfig due to server error: Message: $message | Status Code: $statusCode")
                }

                is EnvoyResponse.NetworkError -> {
                    val errorMessage = result.errorMessage
                    val statusCode = result.statusCode
                    advanceProgress(scope);
                    Timber.e("Failed to load EnvoyAccountConfig due to network error: Message: $errorMessage | Status Code: $statusCode")
                }
            }
        }
    }

    /**
     * Returns the mapped user only on success, after advancing progress and calling
     * successCallback. On either failure it calls the matching callback, queues a progress reset
     * and returns null.
     */
    suspend fun loadUserData(
        scope: CoroutineScope,
        authToken: String?,
        successCallback: (EnvoyUser) -> Unit,
        errorCallback: (Int?, Boolean?) -> Unit,
        networkErrorCallback: () -> Unit,
        showLoading: Boolean
    ): EnvoyUser? {
        val apolloQuery = MeQuery()
        val apolloClient = networkRepository.client
        val request = apolloClient.query(apolloQuery)

        // With a null token, no Authorization header is added and the query goes out
        // unauthenticated.
        if (authToken != null) {
            request.addHttpHeader("Authorization", UserTextUtils.bearerValue(authToken))
        }
        // showLoading true forces a network fetch; false lets a cached Me result answer without a
        // request.
        if (showLoading) {
            request.fetchPolicy(FetchPolicy.NetworkOnly)
        } else {
            request.fetchPolicy(FetchPolicy.CacheFirst)
        }

        networkRepository.request(
            request,
            true
        ).let { result ->
            when (result) {
                is EnvoyResponse.Success -> {
                    // Progress advances before successCallback runs, so the callback already sees
                    // the updated value.
                    val user = MeMapper.map((result.requiredResponse as MeData2).me)
                    advanceProgress(scope)
                    successCallback(user)
                    return user
                }

                is EnvoyResponse.ErrorResponse -> {
                    val message = result.errorList
                    val statusCode = result.statusCode
                    Timber.e("Failed to load user data due to server error: Message: $message | Status Code: $statusCode")
                    // null when the server sent no error details
                    val firstError = message?.firstOrNull()
                    // Yields null when there is no first error, true when its extensions code is
                    // "JWT_ERROR", and false otherwise. For example, an error whose extensions map
                    // is null gives null == "JWT_ERROR", which is false.
                    val jwtError = firstError?.let { it.extensions?.get("code") == "JWT_ERROR" }
                    errorCallback(statusCode, jwtError)
                    // The reset is launched rather than awaited, so it can run after this function
                    // has already returned null.
                    scope.launch { getProgressFlow().emit(0.0f) }
                    return null
                }

                is EnvoyResponse.NetworkError -> {
                    val errorMessage = result.errorMessage
                    val statusCode = result.statusCode
                    Timber.e("Failed to load user data due to network error: Message: $errorMessage | Status Code: $statusCode")
                    networkErrorCallback()
                    scope.launch { getProgressFlow().emit(0.0f) }
                    return null
                }
            }
        }
        // Reached only if the result matches none of the three branches above.
        return null
    }

    /**
     * Builds the cache key from the current user's id, for example id 42 gives
     * "user_photo_cache_42". A null current user yields the suffix "null".
     */
    fun loadUserPhoto(user: EnvoyUser) {
        val photoUrl = user.avatarUrl
        // Throws ClassCastException if userManager is not a SessionManager2.
        val userManager = userManager as SessionManager2
        val cacheKey = "user_photo_cache_${userManager.currentUser?.id}"
            PhotoUtils.loadImage(
                context,
                imageLoader,
                photoUrl,
                cacheKey,
                null,
                {
                    // Updates the user only when a cached URI is found. It copies requireUser()
                    // with the URI in both avatar fields, and then identifyUser runs whether or
                    // not a URI was found.
                    PhotoUtils.getCachedPhotoUri(context, userManager.currentUser?.id)?.let { uri ->
                        userManager.setCurrentUser(
                            userManager.requireUser().copy(avatarUrl = uri.toString(), cachedAvatarUri = uri)
                        )
                    }
                    (analyticsManager as app.analytics2.AnalyticsTracker).identifyUser()
                }
            )
    }

    /**
     * All work runs in a coroutine launched in scope, so this returns at once. Its results arrive
     * only through the callbacks.
     */
    fun refreshToken(
        scope: CoroutineScope,
        refreshType: LoginState,
        tokenResponse: TokenResponse? = null,
        capturedAuthToken: String? = null,
        capturedLocationId: String? = null,
        refreshCallback: () -> Unit,
        errorCallback: (Int?, Boolean?) -> Unit,
        networkErrorCallback: () -> Unit
    ) {
        scope.launch {
            val account = (userManager as SessionManager2).currentAccount
            // A missing expiry date counts as expired
            val isExpired = account?.let {
                // Expiry is read from the account's user data on every refresh.
                val dateString = accountManager.getUserData(it, "access_token_expires_at")
                val expiryDate = dateString?.let { DateParser.parseDate(it) }
                // An account with no stored or unparsable date counts as expired, while no account
                // at all counts as not expired. For example, a date of yesterday is before now,
                // which gives true.
                expiryDate?.before(Date()) ?: true
            } ?: false

            // An expired token is dropped, so the Me query goes out without an Authorization
            // header. Otherwise the fresh tokenResponse token wins over capturedAuthToken.
            val token = if (isExpired) null else (tokenResponse?.accessToken ?: capturedAuthToken)

            // Passed as loadUserData's successCallback, so it runs only after a successful user
            // load.
            val userSessionCallback = UserLoadedCallback(refreshType.isReturningSession, refreshType.loginMethod, userManager as SessionManager2, accountManager, workManager, analyticsManager, tokenResponse, capturedLocationId)
            val errorCallbackAdapter = errorCallback
            val networkFailureCallbackAdapter = networkErrorCallback

            // A failed load ends the coroutine here; the error callbacks have already been told
            // and refreshCallback is not called.
            val user = loadUserData(scope, token, userSessionCallback, errorCallbackAdapter, networkFailureCallbackAdapter, refreshType.isExplicit) ?: return@launch

            if (refreshType.shouldRefresh) {
                // Passed to loadAllConfigs as its showLoading argument.
                val appSession = user.hasNoCompany
                // The manager's active location takes priority; the user's default location is
                // used only when no active location is set.
                val effectiveLocationId = officeLocationManager.activeLocationId() ?: user.defaultLocationId

                loadAllConfigs(
                    scope, capturedAuthToken, effectiveLocationId, refreshType.forceRefresh, appSession, refreshCallback, refreshType.isExplicit
                )
            } else {
                // Without a config refresh, the callback fires right after the user load.
                refreshCallback()
            }
        }
    }

    /**
     * The first call creates the flow; later calls return the same instance.
     */
    fun getProgressFlow(): MutableStateFlow<Float> {
        return progressFlow.value
    }

    // Each finished loading step adds a seventh of the total progress.
    fun advanceProgress(scope: CoroutineScope) {
        // The step is about 100/7. Seven steps from 0 give about 100, slightly below it in float
        // arithmetic. The step is added to the flow's value atomically, so concurrent steps all
        // count.
        getProgressFlow().update { it + 14.285714f }
    }

    /**
     * A null locationId returns at once, before any request, and adds no progress step.
     */
    suspend fun fetchFeatureConfig(scope: CoroutineScope, locationId: String?, forceRefresh: Boolean) {
        networkRepository.fetchByToken(locationId ?: return, forceRefresh).let { result ->
            when (result) {
                is EnvoyResponse.Success -> {
                    val config = (result.requiredResponse as FeatureConfigData).featureConfig
                    // Pushed to featureConfigManager only on success; failures leave its previous
                    // state untouched.
                    featureConfigManager.updateState(config)
                    advanceProgress(scope)
                    // The success event carries the whole config object under "feature_config".
                    analyticsManager.logErrorWithData(
                        "MOBILE_FEATURE_CONFIG_FETCH_SUCCESS",
                        null,
                        linkedMapOf<String, Any>("feature_config" to config)
                    )
                    Timber.d("FeatureConfig updated successfully for location: $locationId")
                }
                is EnvoyResponse.ErrorResponse -> {
                    analyticsManager.logErrorWithData("MOBILE_FEATURE_CONFIG_FETCH_FAILURE")
                    advanceProgress(scope);
                    Timber.e("Failed to load feature config due to server error: Message: ${result.errorList} | Status Code: ${result.statusCode}")
                }
                is EnvoyResponse.NetworkError -> {
                    analyticsManager.logErrorWithData("MOBILE_FEATURE_CONFIG_FETCH_FAILURE")
                    advanceProgress(scope);
                    Timber.e("Failed to load feature config due to network error: Message: ${result.errorMessage} | Status Code: ${result.statusCode}")
                }
            }
        }
    }

    suspend fun fetchLocations(scope: CoroutineScope, selectedLocation: String?, forceRefresh: Boolean) {
        // A null selection sends an empty id list rather than null.
        val locationIds = if (selectedLocation != null) listOf(selectedLocation) else emptyList()

        networkRepository.updateFilters(locationIds, null,
            null, null, null,
            null, true, true, true,
            forceRefresh).let { result ->
            when (result) {
                is EnvoyResponse.Success -> {
                    val locations = ResponseMapper.mapResponses((result.requiredResponse as LocationsData).locations)
                    val availableLocations = officeLocationManager.availableLocations
                    // The contents are replaced only on success, so a failed fetch keeps the
                    // previous list.
                    availableLocations.clear()
                    availableLocations.addAll(locations)
                    // The active location changes only when a location was passed in; a null
                    // selection leaves the current one as it is.
                    if (selectedLocation != null) {
                        officeLocationManager.setActiveLocationId(selectedLocation)
                    }
                    advanceProgress(scope);
                }
                is EnvoyResponse.ErrorResponse -> {
                    val message = result.errorList
                    val statusCode = result.statusCode
                    advanceProgress(scope);
                    Timber.e("Failed to load locations due to server error: Message: $message | Status Code: $statusCode")
                }

                is EnvoyResponse.NetworkError -> {
                    val errorMessage = result.errorMessage
                    val statusCode = result.statusCode
                    advanceProgress(scope);
                    Timber.e("Failed to load locations due to network error: Message: $errorMessage | Status Code: $statusCode")
                }
            }
        }
    }
}
