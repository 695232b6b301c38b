/*
 * Turns incoming push messages into either a system incoming call or a posted notification, and
 * keeps the push token in step with the signed-in user. onCreate pulls the notification helper and
 * user manager from the service component before the Firebase base class starts, and
 * onMessageReceived relies on both. For ordinary pushes, the data map picks a destination, and the
 * destination then supplies the intent, the channel id, the channel label and the action buttons.
 * The same data map is also forwarded to analytics.
 */
package com.mireno.app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telecom.TelecomManager
import androidx.core.app.NotificationCompat
import com.mireno.app.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.graphql.AppComponentHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.core4.DateParser
import javax.inject.Inject
import notifications.AutoCheckedInDestination
import notifications.AutoSignInDestination
import notifications.AutoSignedInDestination
import notifications.CheckInDestination
import app.navigation2.DefaultDestination
import notifications.EntryDestination
import notifications.HealthCheckDestination
import notifications.InviteDestination
import notifications.NotificationHelper
import notifications.UrlDestination
import timber.log.Timber
import app.analytics2.AnalyticsTracker
import app.accounts.result.UserManager
import app.account.SessionManager2
import kotlin.random.Random

/**
 * Envoy notification FCM receiver.
 * Handles FCM messages received for all notification channels in Envoy.
 */
@AndroidEntryPoint
class EnvoyFcmService : FirebaseMessagingService(), GeneratedComponentManager<Any> {
  // No bytecode transform runs here: the service takes its fields from its component in onCreate.
  private val componentManager by lazy { ServiceComponentManager(this) }

  /**
   * Hands back the component held by the lazily created ServiceComponentManager, so the first call
   * creates it and later calls reuse it.
   */
  override fun generatedComponent(): Any = componentManager.generatedComponent()

  override fun onCreate() {
    // The component must implement AppComponentHolder, otherwise this cast throws; the fields are
    // set before super.onCreate() so any later callback finds them filled.
    val graph = (generatedComponent() as AppComponentHolder).component
    notificationHandler = graph.notificationHelperProvider.get()
    userManager = graph.userManagerProvider.get()
    super.onCreate()
  }


  @Inject
  lateinit var notificationHandler: NotificationHelper
  @Inject
  lateinit var userManager: UserManager

  /**
   * Handle new push message.
   * Creates system notification to display to user
   */
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val notificationHelper = notificationHandler
    val context = baseContext
    val data = remoteMessage.data
    val message = data["message"]
    // A missing or empty "message" drops the whole push, so no call, notification or analytics
    // event follows.
    if (message.isNullOrEmpty()) {
      Timber.e("Received push notification with empty message: $data")
      return
    }
    // A missing or empty "title" falls back to the default push title string.
    val title = data["title"]?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.push_notification_default_title)
    val sessionId = data["vfd_session_id"]
    // The presence of "vfd_session_id" alone selects the call path, whatever "payload_type" says.
    if (sessionId != null) {
      // incoming voice call
      val locationId = data["location_id"]
      val phoneAccountRegistrar = notificationHelper.phoneAccountRegistrar
      val telecomManager = phoneAccountRegistrar.telecomManager

      // The phone account is registered on every call push, before its handle is passed to
      // addNewIncomingCall.
      phoneAccountRegistrar.registerAccount()

      val extras = Bundle().apply {
        putString("session_id", sessionId)
        putString("location_id", locationId)
        putString("call_title", title)
        putString("call_body", message)
        // The message text itself becomes the caller address, so a message "Front desk" yields the
        // URI "tel:Front desk".
        putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, Uri.parse("tel:$message"))
      }

      try {
        // While a call is already in progress, the incoming call is not added and the push is
        // silently dropped.
        if (!telecomManager.isInCall) {
          telecomManager.addNewIncomingCall(phoneAccountRegistrar.handle, extras)

        }
      } catch (error: SecurityException) {
        // Only SecurityException is caught here; any other exception from the telecom manager
        // propagates out of onMessageReceived.
        Timber.e(error, "Failed to add new incoming call: + ${error.message}")
      }
    } else {
      // push notification
      val campaignName = data["campaign_name"]
      val inviteId = data["invite_id"]
      val payloadType = data["payload_type"]
      val entryId = data["entry_id"]
      val destinationUrl = data["url"]
      val checkInRequiredBy = data["check_in_required_by"]
      // "schedule_date" is tried first and "schedule_data" only when the first does not parse;
      // scheduleTime stays null when neither parses.
      val scheduleTime = (DateParser.parseDate(data["schedule_date"]) ?: DateParser.parseDate(data["schedule_data"]))?.time
      val carrierId = data["desk_reservation_id"]

      // A known payload_type wins. Otherwise the keys are tried in order: an auto_sign_in campaign
      // with a url, then invite_id, then entry_id, then url, else the default. For example, a push
      // with both invite_id and entry_id opens the invite. A health_check without a url or a
      // check_in without check_in_required_by throws IllegalStateException and posts nothing.
      val destination = when (payloadType) {
        "auto_checked_in" -> AutoCheckedInDestination(destinationUrl, carrierId)
        "auto_signed_in" -> AutoSignedInDestination(destinationUrl, scheduleTime)
        "reservation_created", "reservation_edited", "reservation_canceled" -> AutoSignedInDestination(null, null)
        "health_check" -> HealthCheckDestination(
          destinationUrl ?: throw IllegalStateException("${String::class.simpleName} is not found."))
        "check_in" -> CheckInDestination(
          checkInRequiredBy ?: throw IllegalStateException("${String::class.simpleName} is not found."))
        else -> {
          if (campaignName == "auto_sign_in" && destinationUrl != null) {
            AutoSignInDestination(destinationUrl)
          } else if (inviteId != null) {
            InviteDestination(inviteId)
          } else if (entryId != null) {
            EntryDestination(entryId)
          } else if (destinationUrl != null) {
            UrlDestination(destinationUrl)
          } else {
            DefaultDestination.INSTANCE
          }
        }
      }

      // The content intent uses the fixed request code 1234, and the auto-signed-in and
      // auto-checked-in buttons below reuse this same pending intent.
      val pendingIntent = notificationHelper.createPendingIntent(context, destination.createIntent(context), data, 1234)
      // The destination's key doubles as the channel id, so each destination type posts to its own
      // channel.
      val channelId = destination.key
      val channelName = context.getString(destination.labelResId)
      val notificationManager = notificationHelper.notificationManager
      // A channel is created only on first use, with low importance and the destination's label;
      // an existing channel is left as it is.
      if (notificationManager.getNotificationChannel(channelId) == null) {
        val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(notificationChannel)
      }

      val notificationBuilder = notificationHelper.createBuilder(context, title, message, channelId, pendingIntent)
      notificationBuilder.setAutoCancel(true)
      notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
      notificationBuilder.setTicker(message)
      notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
      notificationBuilder.setVibrate(notificationHelper.vibrationPattern)

      // A random id keeps each push from replacing the previous one. The same id also serves as
      // the request code for the auto-sign-in action intents.
      val notificationId = Random.nextInt(Int.MIN_VALUE, Int.MAX_VALUE)

      val notificationActions = mutableListOf<NotificationCompat.Action>()
      if (destination is AutoSignInDestination) {
        // The two auto-sign-in buttons appear only while the hasSeenAutoSignInNotificationOptions
        // preference is false. Nothing in this method sets that preference.
        if (!notificationHelper.appPreferences.hasSeenAutoSignInNotificationOptions) {
          val actions = mutableListOf<NotificationCompat.Action>()

          val scheduleIntent = arrayOf(Intent(Intent.ACTION_VIEW).apply {
            this.data = Uri.parse("envoy://home/autoSignInContinue")
            putExtra("NOTIFICATION_ENVOY", "NOTIFICATION_ENVOY")
            // The extras carry the random notification id into the activity that the button opens.
            putExtra("NOTIFICATION_ID", notificationId)
          })

          // Both auto-sign-in pending intents share the request code notificationId, but their
          // data URIs differ, so they remain two distinct pending intents. FLAG_IMMUTABLE is
          // required for pending intents on newer Android versions.
          val schedulePendingIntent = PendingIntent.getActivities(baseContext, notificationId,
            scheduleIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
          val schedulePendingAction = NotificationCompat.Action.Builder(0, context.getString(R.string.notification_auto_sign_in_action_ok),
            schedulePendingIntent).build()


          val scheduleAutoSignFalseIntent = arrayOf<Intent>(Intent(Intent.ACTION_VIEW).apply {
            this.data = Uri.parse("envoy://settings/autoSignInCancel")
            putExtra("NOTIFICATION_ENVOY", "NOTIFICATION_ENVOY")
            putExtra("NOTIFICATION_ID", notificationId)
          })

          val acceptCheckInPrompt = PendingIntent.getActivities(baseContext, notificationId,
            scheduleAutoSignFalseIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
          val acceptCheckInAction = NotificationCompat.Action.Builder(0, context.getString(R.string.notification_auto_sign_in_action_cancel),
            acceptCheckInPrompt).build()

          actions.add(schedulePendingAction)
          actions.add(acceptCheckInAction)

          notificationActions.addAll(actions)
        }
      } else if (destination is AutoSignedInDestination) {
          // The button is added only when a schedule time was parsed, so the reservation payloads,
          // which pass null, get no button. Tapping it fires the same intent as tapping the
          // notification body.
          if(destination.scheduleTime != null){
            val scheduleAction = NotificationCompat.Action.Builder(0, context.getString(R.string.notification_auto_check_in_cancel_checkin),
              pendingIntent).build()

            notificationActions.add(scheduleAction)
          }
        } else if (destination is AutoCheckedInDestination) {
        val cancelCheckInAction = NotificationCompat.Action.Builder(0, context.getString(R.string.cancel_check_in),
          pendingIntent).build()
        notificationActions.add(cancelCheckInAction)
      }

      notificationActions.forEach {
        notificationBuilder.addAction(it)
      }

      val notification = notificationBuilder.build()
      // The notification is keyed by the tag "NOTIFICATION_ENVOY" together with the random id.
      notificationManager.notify("NOTIFICATION_ENVOY", notificationId, notification)

      // String.toBoolean accepts "true" in any letter case; any other value or a missing key posts
      // nothing.
      if (data["show_badge"]?.toBoolean() == true) {
        notificationHandler.pendingDestination.postValue(destination)
      }

      // Every data entry becomes one Pair passed as a vararg, so the map {title=Hi, message=Yo}
      // sends ("title","Hi") and ("message","Yo"). This event fires only on the notification path,
      // not on the call path.
      notificationHandler.analyticsTracker.sendTrackEvent("Push Notification Received",
        *data.toList().toTypedArray())
    }
  }

  /**
   * Register the new push token, or clear it when no user is signed in.
   */
  override fun onNewToken(token: String) {
    val currentUser = userManager.currentUser
    // This assumes the user manager is a SessionManager2; if it is not, the cast throws a
    // ClassCastException.
    val tokenManager = (userManager as SessionManager2).pushTokenManager
    if (currentUser != null) {
      // The new token is registered only while a user is signed in; otherwise the stored token is
      // cleared to null.
      tokenManager.registerToken(token)
    } else {
      tokenManager.token = null
    }
  }
}
