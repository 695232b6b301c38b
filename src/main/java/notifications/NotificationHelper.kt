package notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsTracker
import app.core.PhoneAccountRegistrar
import app.navigation2.Destination
import app.preferences.AppPreferences
import com.mireno.app.R

/**
 * Builds and posts the app's system notifications (pushes, auto sign-in), and holds what the
 * push and sign-in services share with the screens: the destination a push asked to badge, the
 * phone account for calls, the preferences and the tracker.
 */
class NotificationHelper(
    context: Context,
    val appPreferences: AppPreferences,
    val phoneAccountRegistrar: PhoneAccountRegistrar,
    val analyticsTracker: AnalyticsTracker,
) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The screen the app shows; the doors service's notification opens it again. */
    val host = NavigationHost(context)

    /** Off 0 ms, then two 300 ms pulses 200 ms apart. */
    val vibrationPattern: LongArray = longArrayOf(0, 300, 200, 300)

    /** Messages the screens show in-app (the home and invites screens observe them). */
    val events = MutableLiveData<String>()

    /** The destination of the last push that asked for a badge; posted from the push thread. */
    val pendingDestination = MutableLiveData<Destination>()

    /**
     * Opens [intent], or the app's launcher screen when it is null, with each [data] entry as a
     * string extra. [requestCode] keeps pending intents for different pushes apart.
     */
    fun createPendingIntent(context: Context, intent: Intent?, data: Map<String, String>, requestCode: Int): PendingIntent {
        val target = intent
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        data.forEach { (key, value) -> target.putExtra(key, value) }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            context, requestCode, target, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun createBuilder(
        context: Context,
        title: String?,
        message: String?,
        channelId: String,
        pendingIntent: PendingIntent,
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo_transparent_red)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)

    /** Posts [notification] under a new id, so it does not replace an earlier one. */
    fun notify(notification: Notification) {
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
