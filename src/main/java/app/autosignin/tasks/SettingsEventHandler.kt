/*
 * Acts on the activity for one of three callbacks chosen by caseIndex: dispatching a dismiss
 * intent, rendering an emitted state, or dispatching a tapped enablement. Rendering switches on
 * the ordinal of the state type to show errors, sync switches and section visibility, set results,
 * finish, or open the system settings screen for the selected enablement. The argument is cast to
 * the type its case expects, so wiring an instance to the wrong source throws ClassCastException.
 */
package app.autosignin.tasks

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.core.showErrorSnackbarForBaseActivity
import app.core.showSnackbarForActivity
import app.navigation.ComposeHelpers
import com.mireno.app.R
import com.mireno.app.ui.models.AutoCheckInEnablement
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity
import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogActivity

internal class SettingsEventHandler(private val activity: AutoSignInSettingsActivity,private val caseIndex: Int) :
    (Any) -> Unit {
    /**
     * Case 0 ignores p1.
     */
    override fun invoke(p1: Any) {
        when(caseIndex){
            0->activity.viewModel.dispatch(AutoSignInSettingsDismissIntent.INSTANCE)
            1->{
                val state = p1 as AutoSignInSettingsState
                // Branches follow the declaration order of VisitorStateType
                when (state.type.ordinal) {
                    // Ordinal 0 and any ordinal above 9 reach the empty else branch and change
                    // nothing.
                    1 -> showErrorSnackbarForBaseActivity(activity, state.error)
                    2 -> {
                        val isEnable = state.isAutoSignInEnabled
                        // Ordinals 5 and 8 also show or hide the section to match the enabled
                        // flag.
                        AutoSignInSettingsActivity.setSectionVisible(activity, isEnable)
                    }
                    3 -> {
                        // The switch is synced first, and the info snackbar appears only when auto
                        // sign-in is on, so turning it off shows nothing. Result 66045 is set
                        // either way.
                        activity.binding.autoSignInSetting.setSwitchChecked(state.isAutoSignInEnabled)
                        if(state.isAutoSignInEnabled) {
                            showSnackbarForActivity(
                                activity,
                                message = activity.getString(R.string.check_in_train_on_manual),
                                actionType = activity.getString(R.string.check_in_train_how_manual),
                                icon = R.drawable.ic_info,
                            )

                        }
                        AutoSignInSettingsActivity.setSectionVisible(activity, state.isAutoSignInEnabled)
                        // The result is kept for the activity's caller and is delivered when this
                        // activity finishes.
                        activity.setResult(66045)
                    }
                    4 -> {
                        val message = ComposeHelpers.notFoundMessage(AutoCheckInEnablement::class.java, " is not found.")
                        // A state with this ordinal must carry a selected enablement, and a null
                        // one throws IllegalStateException with a message built from the class.
                        val enablement = state.selectedEnablement ?: throw IllegalStateException(message)
                        // Branches follow the declaration order of the enablement type
                        when (enablement.type().ordinal) {
                            0 ->{
                                val packageName = activity.packageName
                                // Opens this app's details page, using a data URI made of package:
                                // followed by the app's package name.
                                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    val uri = Uri.parse("package:$packageName")
                                    // Assigning the flag replaces any flags set earlier.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    data = uri
                                }
                                activity.startActivity(settingsIntent)
                            }

                            1, 3 -> {
                                activity.launchIntentAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            }
                            2 ->{
                                // The check is strictly greater than R, so API 31 and above get
                                // the scanning screen while API 30 falls back to the location
                                // source screen.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                                    activity.launchIntentAction("android.settings.LOCATION_SCANNING_SETTINGS")
                                }else{
                                    activity.launchIntentAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                }
                            }

                            4, 5 -> {
                                activity.launchIntentAction("android.settings.LOCATION_SCANNING_SETTINGS")
                            }

                            6 -> {
                                // From Q onward the internet connectivity panel opens; older
                                // versions get the wireless settings screen in a new task.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    activity.launchIntentAction(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                                } else {
                                    val i = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    activity.startActivity(i)
                                }
                            }
                            7 -> {
                                // This case finishes with result 66043 instead of opening a
                                // screen.
                                activity.setResult(66043)
                                activity.finish()
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    5 -> AutoSignInSettingsActivity.setSectionVisible(activity, state.isAutoSignInEnabled)
                    6 -> {
                        // This is the only branch that touches the notifications switch.
                        activity.binding.notificationsSetting.setSwitchChecked(state.isAutoSignInNotificationsEnabled)
                    }
                    7 -> {
                        activity.startActivity(Intent(activity, CheckInAttemptsLogActivity::class.java))
                    }
                    8 -> {
                        AutoSignInSettingsActivity.setSectionVisible(activity, state.isAutoSignInEnabled)
                    }
                    // This finish sets no result of its own, so any result set earlier is the one
                    // delivered.
                    9 -> activity.finish()
                    else -> {
                    }
                }
            }
            else->{
                // Every caseIndex other than 0 and 1 treats the argument as an enablement.
                val enablement = p1 as AutoCheckInEnablement
                activity.viewModel.dispatch(EnablementClickIntent(enablement))
            }
        }
    }
}
