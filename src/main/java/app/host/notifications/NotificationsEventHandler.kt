/*
 * Turns activity events into actions, and caseIndex chooses the role. Case 0 handles row clicks by
 * dispatching an intent for the tapped position, case 1 handles back by finishing the activity,
 * and any other case renders state. The renderer switches on the QueryType ordinal of each
 * HostNotificationsState to show an error, refresh the list and contact details, ask for the
 * notification permission, open system settings or show a confirmation dialog. It then sets the
 * progress bar from whether the state is LOADING.
 */
package app.host.notifications

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.DialogButton
import app.core.DialogHelper
import app.core.showErrorSnackbarForActivity
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsActivity
import com.mireno.app.ui.screens.profile.activities.host.setNotificationPreferences

class NotificationsEventHandler(
    private val activity: HostNotificationsActivity,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(params: Any?) {
        when (caseIndex) {
            0 -> {
                // params must be a Number holding the adapter position; any other type throws
                // ClassCastException.
                val position = (params as Number).toInt()
                activity.viewModel.dispatch(NotificationPreferenceRowClickIntent(position))
            }

            1 -> {
                activity.finish()
            }

            else -> {
                val state = (params as HostNotificationsState)
                // Branches follow the declaration order of QueryType
                when (state.type.ordinal) {
                    1 -> activity.showErrorSnackbarForActivity(state.error)

                    2 -> {
                        // The contact fields go onto the adapter before the list is pushed, so
                        // rows bound from the new list can use them in their descriptions.
                        val adapter = activity.adapter
                        adapter.email = state.email
                        adapter.companyName = state.companyName
                        adapter.phoneNumber = state.phoneNumber
                        activity.setNotificationPreferences(state.preferenceList)
                        // After showing the loaded list it dispatches PreferencesShown; ordinal 9
                        // repeats the same rendering without this dispatch.
                        activity.viewModel.dispatch(PreferencesShown)
                    }

                    3 -> {
                        // The permission is requested only while it is not granted, so later
                        // states of this type do not prompt again once the user has allowed it.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.POST_NOTIFICATIONS"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf("android.permission.POST_NOTIFICATIONS"),
                                75343
                            )
                        }
                    }

                    4 -> {
                        // Opens the system notification settings screen for this app, passing the
                        // package name in the APP_PACKAGE extra.
                        val intent = Intent()
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        activity.startActivity(intent)
                    }

                    6 -> {
                        // Confirming dispatches RefreshState; cancelling pushes the state's list
                        // again, so the rows are rebound from its values.
                        DialogHelper.showAlertDialogWithText(
                            activity = activity,
                            title = activity.getString(R.string.disable_all_notifications),
                            message = activity.getString(R.string.disable_all_description),
                            pos = DialogButton(
                                R.string.dialog_disable_all_notifications,
                            { activity.viewModel.dispatch(RefreshState) }),
                            neg = DialogButton(
                                R.string.ui_action_lambda_message_2,
                            { activity.setNotificationPreferences(state.preferenceList) }),
                            true
                        )
                    }

                    7 -> {
                        // Confirming the stay-signed-in dialog dispatches Logout; cancelling
                        // rebinds the rows from the state's list, as in the dialog above.
                        DialogHelper.showAlertDialogWithText(
                            activity = activity,
                            title = activity.getString(R.string.host_notifications_stay_signed_in_dialog_title),
                            message = activity.getString(R.string.host_notifications_stay_signed_in_dialog_description),
                            pos = DialogButton(
                                R.string.stay_signed_in,
                            { activity.viewModel.dispatch(Logout) }),
                            neg = DialogButton(
                                R.string.ui_action_lambda_text,
                            { activity.setNotificationPreferences(state.preferenceList) }),
                            true
                        )
                    }

                    // Rebinds the list only and leaves the adapter's contact fields as they were.
                    8 -> activity.setNotificationPreferences(state.preferenceList)

                    9 -> {
                        val adapter = activity.adapter
                        adapter.email = state.email
                        adapter.companyName = state.companyName
                        adapter.phoneNumber = state.phoneNumber
                        activity.setNotificationPreferences(state.preferenceList)
                    }

                    else -> {
                    }
                }
                // Runs after every state, so the progress bar shows only while the type is LOADING
                // and hides for all others, including ordinals with no branch.
                activity.binding.progressBar.visibility =
                    if (state.type == QueryType.LOADING) View.VISIBLE else View.GONE
            }
        }
    }
}
