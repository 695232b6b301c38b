/*
 * Decides what a tap on the first host notification preference should do, based on that entry's
 * current value and the device's notification status. When the entry is off and the API 33+
 * notification permission is missing, it publishes a permission-dialog state. When the entry is
 * off and notifications are turned off for the app, it publishes a disabled-dialog state. In every
 * other case it calls updatePreference with the flipped value.
 */
package app.host.notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.core4.requireValue
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel

fun HostNotificationsViewModel.checkNotificationPermission() {
    val hostNotificationsList = preferencesLiveData.requireValue().preferenceList
    // Only index 0 is read, so the list must have at least one entry or this throws.
    val currentState = hostNotificationsList[0].preferenceValue

    // True when the runtime permission is required (API 33+) and not yet granted
    val hasNotificationPermissionAPIT =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 this is false, so only the system-wide enabled check below can block
            // turning the entry on.
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        } else false
    val hasNotificationPermission = NotificationManagerCompat.from(context).areNotificationsEnabled()

    // Turning the entry off never shows a dialog; both dialog branches need currentState to be
    // false.
    when {
        !currentState && hasNotificationPermissionAPIT -> {
            preferencesLiveData.value = preferencesLiveData.requireValue().copy(
                type = QueryType.NOTIFICATION_PERMISSION_DIALOG
            )
        }
        !currentState && !hasNotificationPermission -> {
            preferencesLiveData.value = preferencesLiveData.requireValue().copy(
                type = QueryType.NOTIFICATION_DISABLED_DIALOG
            )
        }
        else -> {
            // Example: currentState false, API 32, notifications enabled, so updatePreference gets
            // true.
            updatePreference(hostNotificationsList, !currentState)
        }
    }
}
