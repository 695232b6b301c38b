/*
 * Reacts to screen events, choosing its role by a fixed index. Index 0 renders a
 * SelectRecipientState by branching on the ordinal of its LoadStatus. Indices 1, 2, 3 and any
 * higher one cast the argument to a recipient, a group or a query string and dispatch the matching
 * intent to the activity's view model. An argument of the wrong type for the index fails the cast
 * with ClassCastException.
 */
package app.selectrecipient

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import app.core.SnackbarAction
import app.core.showErrorSnackbarForActivity
import app.core4.BundleIntentUtils
import com.mireno.app.R
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity

class RecipientActivityHandler(
    private val activity: SelectRecipientActivity,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val state = p1 as SelectRecipientState
                val selectedGroups = state.selectedGroups
                // Branches are tried in order, so if VIEW_ALL_GROUPS had the ordinal of an earlier
                // constant branch, the earlier one would win; ordinals that match no branch do
                // nothing.
                when (state.type.ordinal) {
                    1 -> {
                        // Returns the chosen employees and groups as Parcelable array extras under
                        // result code 99979, then closes the screen.
                        val intent = Intent()
                        intent.putExtra("selected_employees_list", state.selectedEmployeesList.toTypedArray() as Array<Parcelable>)
                        intent.putExtra("selected_groups_list", selectedGroups.toTypedArray() as Array<Parcelable>)
                        activity.setResult(99979, intent)
                        activity.finish()
                    }
                    2 -> {
                        // The snackbar action reuses the error's own action, which becomes null
                        // when the state has no error.
                        val stateError = state.error
                        activity.showErrorSnackbarForActivity(
                            stateError,
                            SnackbarAction(
                                R.string.room_activity_callback_action,
                                null,
                                stateError?.action
                            )
                        )
                    }
                    3 -> {
                        activity.finish()
                    }
                    4 -> {
                        activity.viewModel.dispatch(ResetStateIntent)
                        activity.showContent()
                    }
                    7 -> {
                        val helpCenterUrl = "https://help.example/en/articles/9917833-scim-groups-for-emergency-notifications"
                        // Prefix a scheme when the link has none
                        val normalizedUrl = if (!helpCenterUrl.startsWith("http://") && !helpCenterUrl.startsWith("https://")) "http://" + helpCenterUrl else helpCenterUrl
                        var uri = Uri.parse(normalizedUrl)
                        val intent4 = Intent("android.intent.action.VIEW", uri)
                        intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val chooser = Intent.createChooser(intent4, "Choose browser")
                        BundleIntentUtils.startActivitySafely(activity, chooser)
                    }
                    10 -> {
                        activity.showContent()
                    }
                    LoadStatus.VIEW_ALL_GROUPS.ordinal -> {
                        // Copies the selected set into a list, then opens SelectGroupActivity with
                        // those groups, requested under code 99982.
                        val list2 = selectedGroups.toList()
                        val intent3 = Intent(
                            activity,
                            SelectGroupActivity::class.java
                        )
                        intent3.putExtra("selected_groups_list", list2.toTypedArray() as Array<Parcelable>)
                        activity.startActivityForResult(intent3, 99982)
                    }
                }
            }
            1 -> {
                val event1 = p1 as AnnouncementRecipient
                activity.viewModel.dispatch(
                    EmployeeClickIntent(event1)
                )
            }
            2 -> {
                val event2 = p1 as EmployeeGroup
                activity.viewModel.dispatch(
                    GroupClickIntent(event2)
                )
            }
            // Index 3 sends the query as a search-button press; every index above 3 falls to the
            // else branch and treats the string as a query edit.
            3 -> {
                val event4 = p1 as String
                activity.viewModel.dispatch(
                    SearchButtonClickIntent(event4)
                )
            }
            else -> {
                val event3 = p1 as String
                activity.viewModel.dispatch(
                    SearchQueryChangeIntent(event3)
                )
            }
        }
    }
}
