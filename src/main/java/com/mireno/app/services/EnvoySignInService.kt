/*
 * Runs an automatic sign-in or check-in attempt as a foreground service, started and stopped
 * through commands sent by the Context.start and Context.stop extensions. A start command first
 * posts an ongoing notification and enters the foreground, then takes one of three paths. A
 * signed-in user with an account has the token refreshed when it is expired and is then checked in
 * at the stored location. A signed-in user without an account fails, and no signed-in user runs a
 * cached sign-in. Each failure goes through stopSignIn, which notifies the user, logs, stores an
 * excuse and stops the service. Background work is launched on serviceScope.
 */
package com.mireno.app.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.account.EnvoyAccountManager
import app.account.LocationManager2
import account.SignInSource
import app.analytics2.AnalyticsTracker
import app.util2.logEvent
import app.util2.logStateEvent
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import api.repository.EnvoyApiRepository
import app.auth.AuthTokenManager
import app.signin.currentAccount
import checkin.AutoCheckInExcuse
import com.mireno.app.R
import com.mireno.app.data.database.EnvoyDatabase
import dagger.hilt.android.AndroidEntryPoint
import app.graphql.AppComponentHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.content.pm.ServiceInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notifications.NotificationHelper
import app.preferences.AppPreferences
import app.schema.GeofenceEventInput
import app.signin.AutoSignInTask
import app.signin.CachedUserSignIn
import app.signin.GeofenceEventSender
import app.signin.StoreUserDataTask
import app.signin.signIn
import android.accounts.AccountManager
import app.user.model.LifeCycleState
import timber.log.Timber
import tokens.TokenRepository
import app.accounts.result.UserManager

@AndroidEntryPoint
class EnvoySignInService : Service(), GeneratedComponentManager<Any> {
  // No bytecode transform runs here: the service takes its fields from its component in onCreate.
  private val componentManager by lazy { ServiceComponentManager(this) }

  override fun generatedComponent(): Any = componentManager.generatedComponent()

  override fun onCreate() {
    // The component must implement AppComponentHolder; every field is assigned here before
    // super.onCreate(), so the service relies on this method rather than on field injection.
    val graph = (generatedComponent() as AppComponentHolder).component
    accessTokenRefresher = graph.authTokenManagerProvider.get()
    analyticsManager = graph.appAnalyticsManagerProvider.get()
    tokenRepository = graph.tokenRepositoryProvider.get()
    database = graph.envoyDatabaseProvider.get()
    envoyPreferences = graph.appPreferencesProvider.get()
    lifeCycleState = graph.lifeCycleStateProvider.get()
    ioScope = graph.envoyApiProvider.get()
    notificationHandler = graph.notificationHelperProvider.get()
    officeLocationManager = graph.locationManagerProvider.get()
    signInManager = graph.envoyAccountManagerProvider.get()
    userManager = graph.userManagerProvider.get()
    super.onCreate()
  }


  @Inject
  lateinit var accessTokenRefresher: AuthTokenManager

  /**
   * Analytics tracker
   */
  @Inject
  lateinit var analyticsManager: AnalyticsTracker
  @Inject
  lateinit var tokenRepository: TokenRepository
  @Inject
  lateinit var database: EnvoyDatabase
  @Inject
  lateinit var envoyPreferences: AppPreferences

  @Inject
  lateinit var lifeCycleState: LifeCycleState
  @Inject
  lateinit var ioScope: EnvoyApiRepository
  @Inject
  lateinit var notificationHandler: NotificationHelper
  @Inject
  lateinit var officeLocationManager: LocationManager2
  @Inject
  lateinit var signInManager: EnvoyAccountManager
  @Inject
  lateinit var userManager: UserManager

  /**
   * Work runs on the IO dispatcher, and the SupervisorJob keeps one failed launched task from
   * cancelling the scope or its sibling tasks.
   */
  private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  companion object {
    /** Starts the service in the foreground to run the automatic sign-in check. */
    fun Context.start() {
      val intent = Intent(this, EnvoySignInService::class.java).setAction("CMD_START_SIGN_IN_SERVICE")
      // startForegroundService obliges the service to call startForeground promptly, which is why
      // onStartCommand does that before any account checks.
      ContextCompat.startForegroundService(this, intent)
    }

    /** Asks the running service to stop itself. */
    fun Context.stop() {
      // The stop request arrives through onStartCommand, which calls stopSignIn with its startId.
      // stopSelfResult then stops the service only if no newer start command has arrived in the
      // meantime.
      startService(Intent(this, EnvoySignInService::class.java).setAction("CMD_STOP_SIGN_IN_SERVICE"))
    }
  }

  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // A null intent, or any action other than these two, does nothing but return START_STICKY.
    when (intent?.action) {
      /*
       * Create ongoing process notification and run auto sign in check.
       */
      "CMD_START_SIGN_IN_SERVICE" -> {
        val notificationHelper = notificationHandler
        val pendingIntent = notificationHelper.createPendingIntent(this, null, emptyMap(), 0)

        val foregroundChannelName = getString(R.string.push_notification_default_title)
        val notificationManager = notificationHelper.notificationManager
        // The "autoSignIn" channel is shared with showAutoSignInNotification. Whichever method
        // creates it first sets its name: here the default push title, there "Automatic Sign-In".
        if (notificationManager.getNotificationChannel("autoSignIn") == null) {
          val notificationChannel = NotificationChannel("autoSignIn", foregroundChannelName,
            NotificationManager.IMPORTANCE_LOW)
          notificationManager.createNotificationChannel(notificationChannel)
        }

        val title = getString(R.string.push_notification_default_title)
        val message = getString(R.string.auto_sign_in_message)

        val notificationBuilder = notificationHelper.createBuilder(
          this, title, message, "autoSignIn", pendingIntent)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the ongoing notification at once
        // instead of deferring it.
        notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        notificationBuilder.setOngoing(true)
        val notification = notificationBuilder.build()

        analyticsManager.logStateEvent("MOBILE_AUTO_CHECK_IN_STARTED")

        try {
          // On Android S and later, the service declares the location type when it enters the
          // foreground; id 4507 is fixed, so repeated start commands update the same notification.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startForeground(4507, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
          } else {
            startForeground(4507, notification)
          }
        } catch (error : Exception) {
          val failureMessage = getString(R.string.envoy_service_failure)
          // The failure notice is still subject to the checks in showAutoSignInNotification, so it
          // may not appear.
          showAutoSignInNotification(failureMessage)
          analyticsManager.logEvent("MOBILE_AUTO_CHECK_IN_FAILURE",
            properties = mapOf("failure_reason" to "service_failure"), error = error)
          Timber.e("Failed to start EnvoySignInService: ${error.message}")
          // The service stops itself here, since it could not enter the foreground.
          stopSelf()
          return START_STICKY
        }


        // With a signed-in user and an account, the flow goes to check-in; with a signed-in user
        // and no account, it ends in a missing-account failure; with no signed-in user, it runs
        // the cached sign-in.
        if(userManager.currentUser != null){
          val currentAccount = userManager.currentAccount
          //If there is a currently logged in user
          if (currentAccount != null) {
              // Now we need to confirm the verify the user is authenticated on the current account
                val currentToken = userManager.authToken

                  if (accessTokenRefresher.isAccessTokenExpired(currentAccount)) {
                          // The refresh token is read from the account's "refresh_token" user
                          // data. Check-in runs only in onSuccess, and a failure is handed to
                          // AutoSignInTask with the number 0.
                          accessTokenRefresher.refreshWithToken(currentAccount, refreshToken = AccountManager.get(this).getUserData(currentAccount, "refresh_token"), onError = AutoSignInTask(this, 0), onSuccess = {
                            autoCheckInWithStoredLocation()
                          })
                  }
                  else {
                    autoCheckInWithStoredLocation()
                  }
          }
          //Handle missing account
          else {
            val message = getString(R.string.error_missing_account)
            stopSignIn(message = message, logError = "missing_account",
              replaceableMessage = AutoCheckInExcuse.MISSING_ACCOUNT,
              errorMessage = "Failed to automatically sign in user due to missing account.")
          }
        } else {
          // With no signed-in user, CachedUserSignIn is launched on serviceScope, and this method
          // returns without waiting for it.
          serviceScope.launch(block = CachedUserSignIn(this))
        }

      }

      /*
       * Stops the sign in service
       */
      "CMD_STOP_SIGN_IN_SERVICE" ->
        stopSignIn(startId)
    }

    return START_STICKY
  }

  fun autoCheckInWithStoredLocation(){
    // The geofence location stored in preferences takes priority; the active office location is
    // used only when it is null.
    val locationId: String? = envoyPreferences.geofenceLocationId
      ?: officeLocationManager.activeLocationId()
    if (locationId != null) {
      // The transition type is passed as 0 for this path.
      requestAutoCheckIn(0, locationId)
    } else {
      stopSignIn(message = getString(R.string.geofence_cancel_service),
        logError = "no_active_location",
        replaceableMessage = AutoCheckInExcuse.NO_ACTIVE_LOCATION,
        errorMessage = "Failed to automatically sign in user due to missing location ID.")
    }
  }

  /**
   * Request auto check-in by [locationId]
   */
  fun requestAutoCheckIn(transitionType: Int, locationId: String) {
    analyticsManager.logEvent("MOBILE_AUTO_CHECK_IN_REQUEST", properties = mapOf("location_id" to locationId))

    val tokenInputEvent = GeofenceEventInput(locationId)
    val geofenceEventSender = GeofenceEventSender(this, tokenInputEvent, transitionType, locationId)
    // The event is sent asynchronously on serviceScope, so this method returns before the request
    // completes.
    serviceScope.launch(block = geofenceEventSender)
  }

  /**
   * Sign in at [locationId] through the sign-in manager.
   */
  fun signIn(transitionType: Int, locationId: String?) {
    // The three callbacks are the same task type, told apart only by their number: 1 for errors, 3
    // for success and 2 for stop.
    val errorTask = AutoSignInTask(this@EnvoySignInService, 1)
    val callBack = AutoSignInTask(this@EnvoySignInService, 3)
    val onStop = AutoSignInTask(this@EnvoySignInService, 2)
    signInManager.signIn(serviceScope, SignInSource.AUTOMATIC, locationId = locationId,
      onError = errorTask, onSuccess = callBack, onStop = onStop)
  }

  /**
   * Fail auto sign in request.
   * Logs a user facing [message] and a developer [errorMessage] and stops the service.
   */
  fun stopSignIn(
    startId: Int? = null,
    message: String? = null,
    logError: String? = null,
    replaceableMessage: AutoCheckInExcuse? = null,
    errorMessage: String? = null,
    debugMessage: String? = null,
  ) {
    // Each step runs only when its own argument is non-null, so the stop command, which passes
    // just startId, shows, logs and stores nothing and only stops the service.
    message?.let { showAutoSignInNotification(message) }

    logError?.let {
      analyticsManager.logEvent("MOBILE_AUTO_CHECK_IN_FAILURE", properties = mapOf("failure_reason" to it), error = null)
    }

    replaceableMessage?.let {
      // The location id and name are read at the moment of failure and stored together with the
      // excuse by a task launched on serviceScope.
      StoreUserDataTask(this, getLocationId(), getLocationName(), it).also { task -> serviceScope.launch(block = task) }
    }

    errorMessage?.let { Timber.e(it) }
    debugMessage?.let { Timber.d(it) }

    try {
      // STOP_FOREGROUND_REMOVE also removes the ongoing notification.
      stopForeground(Service.STOP_FOREGROUND_REMOVE)
      // Given a startId, the service stops only if that id is the latest one it received; without
      // one, stopSelf stops it unconditionally.
      startId?.let { stopSelfResult(it) } ?: stopSelf()
    } catch (error: Exception) {
      // The exception is logged and not rethrown, so callers continue as if the stop had
      // succeeded.
      Timber.e("Failed to stop EnvoySignInService, due to exception: ${error.message}")
    }
  }

  /**
   * Show an Auto-sign in failure notification to the user
   */
  fun showAutoSignInNotification(message: String) {
    // enabled is null when no user is signed in, and null counts as disabled below.
    val enabled = userManager.currentUser?.autoSignInPushEnabled

    // Nothing is shown while lifeCycleState reports the background, or when the user has not
    // enabled auto-sign-in pushes.
    if (lifeCycleState.isBackground || enabled != true) {
      return
    }

    val notificationHelper = notificationHandler
    val title = getString(R.string.auto_sign_in_error_title)
    val pendingIntent = notificationHelper.createPendingIntent(this, null, emptyMap(), 0)

    val notificationManager = notificationHelper.notificationManager
    if (notificationManager.getNotificationChannel("autoSignIn") == null) {
      val notificationChannel = NotificationChannel("autoSignIn", "Automatic Sign-In", NotificationManager.IMPORTANCE_LOW)
      notificationManager.createNotificationChannel(notificationChannel)
    }

    val notificationBuilder = notificationHelper.createBuilder(this, title, message, "autoSignIn", pendingIntent)
    notificationBuilder.setAutoCancel(true)
    notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
    notificationBuilder.setTicker(message)
    notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
    notificationBuilder.setVibrate(notificationHelper.vibrationPattern)
    val notification = notificationBuilder.build()
    // The notification is posted through the helper's notify, not through a tag and id chosen
    // here.
    notificationHelper.notify(notification)
  }

  /**
   * Uses the same lookup order as autoCheckInWithStoredLocation: the stored geofence location
   * first, then the active location.
   */
  private fun getLocationId(): String? = envoyPreferences.geofenceLocationId ?: officeLocationManager.activeLocationId()

  /**
   * The name always comes from the active location, even when getLocationId took its id from the
   * geofence preference.
   */
  private fun getLocationName(): String? = officeLocationManager.findActiveLocation()?.name
}
