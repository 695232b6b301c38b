package notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation2.Destination
import com.mireno.app.R

/*
 * Where a tapped push notification leads. Each kind posts on its own notification channel (the
 * Destination's key, named by its label). A destination with a url opens it as a deep link inside the
 * app; the others return no intent, so the notification opens the launcher with the push data as
 * extras (NotificationHelper.createPendingIntent).
 */

/** Opens [url] inside the app, or nothing when there is no url. */
private fun viewIntent(context: Context, url: String?): Intent? =
    url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName) }

/** The user was checked in to a desk reservation ([reservationId]) automatically. */
class AutoCheckedInDestination(val url: String?, val reservationId: String?) :
    Destination("auto_checked_in", R.string.notification_channel_auto_check_in) {
    override fun createIntent(context: Context): Intent? = viewIntent(context, url)
}

/** The user was signed in automatically; [scheduleTime] (epoch ms) is the scheduled day, if sent. */
class AutoSignedInDestination(val url: String?, val scheduleTime: Long?) :
    Destination("auto_signed_in", R.string.notification_channel_auto_sign_in) {
    override fun createIntent(context: Context): Intent? = viewIntent(context, url)
}

/** Offers automatic sign-in; the notification carries the continue/cancel actions. */
class AutoSignInDestination(val url: String) :
    Destination("auto_sign_in", R.string.notification_channel_auto_sign_in) {
    override fun createIntent(context: Context): Intent? = viewIntent(context, url)
}

/** Asks the user to fill in a health check at [url]. */
class HealthCheckDestination(val url: String) :
    Destination("health_check", R.string.notification_channel_health_check) {
    override fun createIntent(context: Context): Intent? = viewIntent(context, url)
}

/** Reminds the user to check in before [requiredBy]. */
class CheckInDestination(val requiredBy: String) :
    Destination("check_in", R.string.notification_channel_check_in) {
    override fun createIntent(context: Context): Intent? = null
}

/** An invite ([inviteId]) for the user. */
class InviteDestination(val inviteId: String) :
    Destination("invites", R.string.notification_channel_invites) {
    override fun createIntent(context: Context): Intent? = null
}

/** A visitor entry ([entryId]) for the user, e.g. a visitor signed in. */
class EntryDestination(val entryId: String) :
    Destination("entries", R.string.notification_channel_entries) {
    override fun createIntent(context: Context): Intent? = null
}

/** Any other push with a link. */
class UrlDestination(val url: String) :
    Destination("general", R.string.notification_channel_general) {
    override fun createIntent(context: Context): Intent? = viewIntent(context, url)
}
