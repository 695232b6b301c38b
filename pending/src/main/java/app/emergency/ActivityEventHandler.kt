/*
 * Turns callbacks from the emergency notification screen into UI actions or view model intents,
 * and the constructor's switchValue fixes which callback an instance serves. Value 0 takes each
 * new SendEmergencyNotificationState and, by the ordinal of its status, shows snackbars, opens the
 * recipient, profile or template screens through startActivityForResult, renders the content
 * again, or finishes the activity. Values 1 to 7, and any other value, cast the event to one
 * expected type and dispatch the matching intent to the activity's view model. An event of the
 * wrong type throws ClassCastException at the cast.
 */
package app.emergency

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.internal.composableLambdaInstance
import app.card.AnnouncementRecipient
import app.card.AudienceType
import app.card.NotificationChannel2
import app.card.EmployeeGroup
import app.zalrero.ComposeScreenLambda
import app.core.SnackbarAction
import app.core.showErrorSnackbarForActivity
import app.core.showSnackbarForActivity
import app.core4.requireValue
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateActivity
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity

class ActivityEventHandler(private val activity: SendEmergencyNotificationActivity, private val switchValue: Int) : (Any?) -> Unit {

    override fun invoke(eventVal: Any?) {
        when (switchValue) {
            0 -> {
                // Reacts to a new screen state by its status
                val state = eventVal as SendEmergencyNotificationState
                // The branch is chosen by the status's position in NotificationStatus, not by its
                // name, so reordering or inserting constants changes which branch runs. Ordinals
                // with no branch, such as 0, do nothing.
                when (state.type.ordinal) {
                    1 -> {
                        // state.error may be null; the safe call then passes a null action instead
                        // of failing here.
                        activity.showErrorSnackbarForActivity(
                            state.error, SnackbarAction(2132019055, null, state.error?.action)
                        )
                    }
                    2 -> {
                        // The audiences come from the view model's current state, not from the
                        // event's state, so this check sees whatever the view model holds when the
                        // branch runs.
                        val selectedEmployeeAudiences: Set<AudienceType> =
                            activity.viewModel.stateData().requireValue.selectedEmployeeAudiences

                        // Custom recipients are only passed on when the custom audience is selected
                        val list: List<AnnouncementRecipient> = if (selectedEmployeeAudiences.contains(AudienceType.CUSTOM_EMPLOYEE_AUDIENCE)) {
                            state.customRecipientsList
                        } else {
                            emptyList()
                        }

                        val selectedEmployeeGroupsSet = state.selectedEmployeeGroupsSet
                        val list2 = selectedEmployeeGroupsSet.toList()

                        // Both extras are arrays. With audiences {CUSTOM_EMPLOYEE_AUDIENCE} and
                        // two custom recipients, the first array has two entries. Without that
                        // audience the first array is empty, while the groups array always holds
                        // the full selected set.
                        val intent = Intent(activity, SelectRecipientActivity::class.java)
                        intent.putExtra("selected_employees_list", list.toTypedArray())
                        intent.putExtra("selected_groups_list", list2.toTypedArray())
                        // The picked recipients come back to the activity under request code
                        // 99978.
                        activity.startActivityForResult(intent, 99978)
                    }
                    3 -> {
                        val intent2 = Intent(activity, ChangeUserInfoActivity::class.java)
                        intent2.putExtra("phone_number_key", state.phoneNumber)
                        // The same value is sent as an extra and used as the request code, so the
                        // opened screen and onActivityResult both see 1235.
                        intent2.putExtra("user_info_request", 1235)
                        activity.startActivityForResult(intent2, 1235)
                    }
                    17 -> {
                        activity.finish()
                    }
                    7, 13, 22 -> {
                        // Renders the screen content again
                        val stableLambda = ComposeScreenLambda(activity, 18)
                        activity.setContent(null, composableLambdaInstance(-1703962145, true, stableLambda))
                    }
                    19 -> {
                        val intent3 = Intent()
                        intent3.putExtra("announcement", state.announcement)
                        // The announcement goes back to the caller under result code 74749 before
                        // finishing, so the caller must check that code to read it.
                        activity.setResult(74749, intent3)
                        activity.finish()
                    }
                    20 -> {
                        val phoneNumber = state.phoneNumber
                        // The snackbar appears only for a non-null number with at least one
                        // non-whitespace character. Null, empty or spaces-only numbers show
                        // nothing.
                        if (phoneNumber != null && !phoneNumber.isBlank()) {
                            val string = activity.getString(2132019011)
                            activity.showSnackbarForActivity(string, null, null, 2131231433)
                        }
                    }
                    23 -> {
                        // Template picking returns under request code 1031 and sends no extras.
                        activity.startActivityForResult(Intent(activity, SelectTemplateActivity::class.java), 1031)
                    }
                }
            }
            1 -> {
                // Each of these branches casts the raw event to one type and wraps it in one
                // intent per dispatch.
                activity.viewModel.dispatch(EmergencyMessageChangedIntent(eventVal as String))
            }
            2 -> {
                activity.viewModel.dispatch(MarkAsSafeSelectedIntent(eventVal as Boolean))
            }
            3 -> {
                activity.viewModel.dispatch(ScreenTakeOverSelectedIntent(eventVal as Boolean))
            }
            4 -> {
                val channel2 = eventVal as NotificationChannel2
                activity.viewModel.dispatch(ChannelSelectedIntent(channel2))
            }
            5 -> {
                activity.viewModel.dispatch(EmployeeAudienceSelectedIntent(eventVal as AudienceType))
            }
            6 -> {
                activity.viewModel.dispatch(VisitorAudienceSelectedIntent(eventVal as AudienceType))
            }
            7 -> {
                activity.viewModel.dispatch(SelectedEmployeeGroupsIntent(eventVal as EmployeeGroup))
            }
            else -> {
                // Reached for switchValue 8 and any unlisted value, so a handler built with an
                // unexpected number still treats its event as a title String.
                activity.viewModel.dispatch(EmergencyTitleChangedIntent(eventVal as String))
            }
        }
    }
}
