/*
 * Turns a rendered EnvoyState into one-time work on the activity: opening the announcement screen
 * for a deep link, showing the privacy policy dialog, rebuilding navigation, updating the
 * directory badge, and showing error or update snackbars. Kind 0 renders a state. Any other kind
 * dispatches IdleState, and that is how the snackbar action built for install status 11 reacts to
 * a click. Several branches dispatch events back to the view model, so state comes in here and
 * events go back out.
 */
package app.envoy.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.core.SnackbarAction
import app.core.showErrorSnackbarForBaseActivity
import app.core.showSnackbarForActivity
import app.info.ContactRole
import app.privacypolicy.PrivacyPolicyFragment
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.info.DefaultInfoActivity

class StateEffectHandler(private val activity: EnvoyActivity, private val kind: Int) : (Any) -> Unit {

    override operator fun invoke(render: Any) {
        when (kind) {
            // For kind 0 the argument must be an EnvoyState, or the cast throws.
            0 -> handleStateEffect(activity, render as EnvoyState)
            else -> activity.viewModel.dispatch(IdleState)
        }
    }

    fun handleStateEffect(activity: EnvoyActivity, state: EnvoyState): Unit =
        state.let { renderState ->

            with(activity) {
                when (renderState.type) {
                    CardKind.DEEP_LINK -> {
                        // A DEEP_LINK state without a link throws IllegalStateException with this
                        // message.
                        val link = checkNotNull(renderState.link) { "No link provided" }
                        // Only announcement links with at least one path segment open a screen,
                        // and other deep links are ignored; for example, a host of announcement
                        // with path /abc passes, while an empty path gives a null lastPathSegment.
                        if (link.host == "announcement" && link.lastPathSegment != null) {
                            val intent = Intent(this, DefaultInfoActivity::class.java)
                            intent.putExtra("EXTRA_MODE", ContactRole.ANNOUNCEMENT)
                            intent.data = link
                            startActivityForResult(intent, 2554)
                        }
                    }
                    CardKind.PRIVACY_POLICY -> supportFragmentManager.run {
                        checkNotNull(renderState.privacyPolicyAcceptance) {
                            "No privacyPolicyAcceptance provided when attempting to display privacy policy."
                        }.also { style ->
                            PrivacyPolicyFragment().apply {
                                setStyle(
                                    DialogFragment.STYLE_NORMAL,
                                    R.style.FullScreenDialog
                                )
                                // The dialog can't be dismissed by back or an outside tap, so the
                                // policy has to be answered inside it.
                                isCancelable = false
                                arguments = Bundle().apply {
                                    // The style goes in by its enum name under this key.
                                    putString(
                                        "PrivacyPolicyEnum",
                                        style.name
                                    )
                                }
                            }.also {
                                // Shown through the activity's supportFragmentManager under this
                                // tag.
                                it.show(
                                    this,
                                    "PrivacyPolicyDialog"
                                )
                            }
                        }
                    }
                    CardKind.REFRESH_NAVIGATION -> setupNavigation()
                    CardKind.PROFILE_NOTICE_CHANGED -> {
                        // getOrCreateBadge reuses an existing badge, so repeated notices don't
                        // stack badges.
                        val badge = binding.navigationView.getOrCreateBadge(R.id.navigation_member_directory)
                        badge.setBackgroundColor(resources.getColor(R.color.state_effect_handler_color, null))
                        badge.setVisible(renderState.showProfileNotice)
                    }
                    // A retry action is attached only when the error carries an action; otherwise
                    // the snackbar gets null.
                    CardKind.ERROR -> showErrorSnackbarForBaseActivity(
                        this,
                        renderState.error,
                        renderState.error?.action?.let { action -> SnackbarAction(
                            R.string.action_retry,
                            null,
                            action
                        ) }, 0)
                    // only these install status values show a message
                    CardKind.UPDATE_AVAILABLE -> when (renderState.installStatus) {
                        2 -> showSnackbarForActivity(getString(R.string.state_effect_handler_2), null, null, null, -2)
                        3 -> showSnackbarForActivity(getString(R.string.state_effect_handler_4), null, null, null, -2)
                        4 -> {
                            showSnackbarForActivity(getString(R.string.state_effect_handler_3))
                            // Showing the message for status 4 also reports the install to the
                            // view model.
                            viewModel.dispatch(UpdateInstalled)
                        }
                        11 -> showSnackbarForActivity(
                            getString(R.string.state_effect_handler),
                            null,
                            SnackbarAction(R.string.state_effect_handler_action, null, StateEffectHandler(this, 1)),
                            null,
                            -2
                        )
                    }
                    CardKind.POP_BACKSTACK -> navController.popBackStack()
                    // restartActivity is posted to the UI thread, so it runs there even when this
                    // handler is called from another thread.
                    CardKind.CARD_CLICK -> runOnUiThread { restartActivity() }
                    // Reports the chat box as dismissed back to the view model.
                    CardKind.DISMISS_CHATBOX -> viewModel.dispatch(ChatBoxResult(isDismiss = true))
                    else -> {}
                }
            }

        }

}
