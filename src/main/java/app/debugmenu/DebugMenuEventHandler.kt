/*
 * Acts as a one-argument callback for the debug menu screen. Mode 0 sends the JWT field's footer
 * text as input, mode 1 closes the screen, and any other mode renders a DebugMenuState. Rendering
 * switches on the state type's ordinal, so reordering DebugLoadingState changes which branch runs.
 * Its branches toggle the submit button, show snackbars or dialogs, navigate, set the activity
 * result or restart the process. When a branch returns normally, the progress bar is then shown
 * only for LOADING.
 */
package app.debugmenu

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.core.DialogButtonClickListener2
import app.core.DialogHelper
import app.core.showErrorSnackbarForActivity
import app.core.showSnackbarForActivity
import app.navigation.ComposeHelpers
import com.mireno.app.R
import com.mireno.app.ui.screens.debug.DebugMenuActivity
import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentActivity
import com.mireno.app.ui.screens.debug.activities.password.PasswordActivity
import com.mireno.app.ui.screens.debug.activities.qrcode.QrCodeActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.system.exitProcess

class DebugMenuEventHandler(
    val activity: DebugMenuActivity,
    val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                activity.viewModel.dispatchAction(JwtInputIntent(activity.binding.jwtInputItem.footerText))
            }
            // Close button
            1 -> {
                activity.finish()
            }
            else -> {
                val state = p1 as DebugMenuState
                // render state
                when (state.type.ordinal) {
                    0 -> {
                        // Cases 0 and 4 disable the submit button and case 6 enables it again;
                        // every other case leaves it as it was.
                        activity.binding.submitButton.isEnabled = false
                    }

                    1 -> {
                        activity.showErrorSnackbarForActivity(state.error)
                    }

                    2 -> {
                        activity.showSnackbarForActivity(activity.getString(R.string.debug_menu_event_handler_icon), iconResId = R.drawable.ic_occupant_icon)
                    }

                    // Restart the app, falling back to onboarding
                    3 -> {
                        // Schedules the app's launch intent through AlarmManager 100 ms ahead and
                        // then ends the process, so the relaunch starts in a fresh process.
                        // FLAG_CANCEL_CURRENT first cancels any earlier pending intent with the
                        // same request code.
                        try {
                            val launchIntentForPackage = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                            launchIntentForPackage?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // FLAG_IMMUTABLE is required for pending intents on Android 12 and
                            // later.
                            val pendingIntent = PendingIntent.getActivity(
                                activity,
                                223344,
                                launchIntentForPackage,
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
                            // exitProcess does not return, so the progress bar update below is not
                            // reached on this path.
                            exitProcess(0)
                        } catch (e: Exception) {
                            // Any exception thrown before the exit falls back to opening
                            // onboarding inside the current process.
                            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                        }
                    }

                    4 -> {
                        activity.binding.submitButton.isEnabled = false
                    }

                    5 -> {
                        activity.finish()
                    }

                    6 -> {
                        activity.binding.submitButton.isEnabled = true
                    }

                    7 -> {
                        activity.showSnackbarForActivity(activity.getString(R.string.debug_menu_event_handler))
                        // setResult must come before finish for the caller to receive code 1; the
                        // screen closes here only when dismissAfterSuccess is set.
                        activity.setResult(1)

                        if (state.dismissAfterSuccess) {
                            activity.finish()
                        }
                    }

                    8 -> {
                        val notFoundMessage = "${DebugDestination::class.java} is not found."
                        // A navigate state without a destination throws IllegalStateException.
                        // Destination ordinals 0 to 2 map to the password, QR code and deployment
                        // screens, and the QR code screen is started for a result.
                        val destination = state.destination ?: throw IllegalStateException(notFoundMessage)
                        when (destination.ordinal) {
                            0 -> {
                                activity.startActivity(Intent(activity, PasswordActivity::class.java))
                            }

                            1 -> {
                                activity.startActivityForResult(Intent(activity, QrCodeActivity::class.java), 3200)
                            }

                            2 -> {
                                activity.startActivity(Intent(activity, DeploymentActivity::class.java))
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    9 -> {
                        val title = activity.getString(R.string.select_environment)
                        // The preselected row is the selected environment's ordinal, so
                        // environmentList must list environments in enum order for the right row
                        // to be checked.
                        DialogHelper.showSingleChoiceDialog(
                            activity,
                            title,
                            state.selectedEnvironment.ordinal,
                            state.environmentList,
                            EnvironmentDialogClickListener(activity)
                        )
                    }

                    10 -> {
                        val title = activity.getString(R.string.toggle_feature_flags)
                        val listener = FeatureFlagClickListener(activity)
                        val choiceList = state.featureFlagList
                        // Skips the dialog when the activity is finishing or destroyed, because
                        // showing a window for such an activity fails.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // Labels and checked flags both come from the same map, so keys and
                            // values stay paired by position.
                            val dialog = AlertDialog.Builder(activity).setTitle(title)
                                .setMultiChoiceItems(
                                    choiceList.keys.toTypedArray<CharSequence>(),
                                    choiceList.values.toBooleanArray(),
                                    listener
                                )
                                .setPositiveButton(activity.getString(R.string.office_card_event_handler_text), DialogButtonClickListener2(0))
                                .setCancelable(true).create()
                            dialog.show()
                        }
                    }

                    11 -> {
                        // Refreshes the footer first, then reports in a snackbar whether the
                        // feature walkthrough has been seen.
                        activity.updateFooterText()
                        val hasSeenOnboarding = activity.preferences.hasSeenFeatureWalkthrough
                        val footerText = if (hasSeenOnboarding) {
                            activity.getString(R.string.has_onboarding_seen)
                        } else {
                            activity.getString(R.string.has_not_onboarding_seen)
                        }

                        activity.showSnackbarForActivity(footerText, iconResId = R.drawable.ic_occupant_icon)
                    }

                    else -> {
                    }
                }

                // Any type other than LOADING hides the progress bar, including ordinals above 11
                // that match no branch.
                activity.binding.progressBar.visibility =
                    if (state.type != DebugLoadingState.LOADING) View.GONE else View.VISIBLE
            }
        }
        return Unit
    }
}
