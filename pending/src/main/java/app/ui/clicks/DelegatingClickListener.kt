/*
 * Routes a view click to one of thirteen actions, chosen by the integer code passed with the
 * target. On click, the target is cast to the type that code expects, so a mismatched pair throws
 * ClassCastException. Several branches finish a screen, go back, or dispatch an event to the
 * target's view model. The fallback switches call mute on or off through the system AudioManager.
 */
package app.ui.clicks

import android.content.Context
import android.media.AudioManager
import android.view.View
import app.dispatch.SdkCore
import app.instabug.recording.RecordingFragment
import app.sydalia.ShowErrorIntent
import app.locationpicker2.ConfirmLocationIntent
import app.card.actions.CardActivityBindingFactory
import app.photo.capture.PhotoCaptureTask
import app.privacypolicy.PrivacyPolicyEvent
import app.privacypolicy.PrivacyPolicyFragment
import app.userdocument.welcome.WelcomeEvent
import calls.CallScreen
import com.mireno.app.ui.screens.image.ImageFragment
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment
import com.mireno.app.ui.screens.photo.PhotoActivity
import com.mireno.app.ui.screens.userdocument.fragments.submissionresult.SubmissionResultFragment
import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeFragment
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.views.SettingsView
import com.instabug.survey.ui.SurveyActivity

internal class DelegatingClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    /**
     * The lambda constructor fixes code 7, the branch that invokes the target as a function.
     */
    constructor(block: () -> Unit) : this(block, 7)
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                ((target as SurveyHostFragment).activity as SurveyActivity?)?.setBlocking(false)
            }
            1 -> {
                (target as SubmissionResultFragment).activity?.finish()
            }
            2 -> {
                (target as WelcomeFragment).getWelcomeViewModel().dispatch(WelcomeEvent.Continue)
            }
            3 -> {
                (target as SydaLiaActivity).getViewModel().dispatch(ShowErrorIntent.Dismiss)
            }
            4 -> {
                (target as PrivacyPolicyFragment).getViewModel().dispatch(PrivacyPolicyEvent.Accept)
            }
            5 -> {
                (target as ImageFragment).requireActivity().onBackPressed()
            }
            6 -> {
                (target as RecordingFragment).activity?.onBackPressed()
            }
            7 -> {
                (target as () -> Unit).invoke()
            }
            8 -> {
                (target as CardActivityBindingFactory).invoke()
            }
            9 -> {
                val settingsView = target as SettingsView
                val switch = settingsView.binding.toggleSwitch
                switch.isChecked = !switch.isChecked

                // The switch is read again after flipping, so the listener gets the new state; for
                // example, an unchecked switch reports true.
                settingsView.clickListener?.onToggle(settingsView.binding.toggleSwitch.isChecked)
            }
            10 -> {
                val activity = target as PhotoActivity
                // Toggles the lens facing between 0 and 1
                activity.lensFacing = if (activity.lensFacing != 0) 0 else 1
                // Posting to the preview container runs the capture task later on the UI thread,
                // after the lens value has changed.
                activity.binding.previewContainer.post(PhotoCaptureTask(activity, 0))
            }
            11 -> {
                (target as LocationPickerFragment).getViewModel().dispatch(ConfirmLocationIntent.INSTANCE)
            }
            else -> {
                // Any code outside 0 to 11, including negative codes, lands here and needs a
                // CallScreen target. When SdkCore returns no context, nothing happens.
                val context = SdkCore.getContext()
                target as CallScreen
                if (context != null) {
                    val button = target.getMuteButton()
                    if (button != null) {
                        if (button.I) {
                            button.f()
                        } else {
                            button.g()
                        }
                        if (button.I) {
                            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            audioManager.setMode(0)
                            if (audioManager.isMicrophoneMute == true) {
                                audioManager.setMicrophoneMute(false)
                            }
                            target.setMuted(false)
                            return
                        }
                    }
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.setMode(0)
                    if (audioManager.isMicrophoneMute != true) {
                        audioManager.setMicrophoneMute(true)
                    }
                    target.setMuted(true)
                }
            }
        }
    }
}
