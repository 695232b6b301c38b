/*
 * Builds the confirmation screen's view binding from an inflated root by looking up each required
 * child in a fixed order. Each successful lookup moves the recorded missing ID on to the next
 * child, so a failed lookup leaves the ID of the first absent view. The binding keeps five of the
 * nine checked views plus the root, and the other four are checked only for presence. The shared
 * bindFunction instance can be passed wherever a function from View to this binding is expected.
 */
package app.deeplink

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentConfirmationBinding
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.button.MaterialButton

class ConfirmationBinder : (View) -> FragmentConfirmationBinding {
    constructor() : super()

    override fun invoke(view: View) : FragmentConfirmationBinding {
        // ID of the first required child that could not be found
        var missingId : Int = R.id.confirmation_image_icon
        // Each nested check sets missingId to the next ID before looking that view up, so a null
        // at any depth leaves missingId pointing at the view that is missing.
        if(ViewBindings.findChildViewById<ImageView>(view, R.id.confirmation_image_icon) != null) {
            missingId = R.id.confirmation_message_label
            if(ViewBindings.findChildViewById<TextView>(view, R.id.confirmation_message_label) != null) {
                missingId = R.id.confirmation_primary_label
                var primaryLabel : TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.confirmation_primary_label)
                if(primaryLabel != null) {
                    missingId = R.id.confirmation_secondary_label
                    if(ViewBindings.findChildViewById<TextView>(view, R.id.confirmation_secondary_label) != null) {
                        missingId = R.id.confirmation_progress_bar
                        var progressBar : EnvoyProgressBar? = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.confirmation_progress_bar)
                        if(progressBar != null) {
                            missingId = R.id.confirmation_primary_action
                            var primaryAction : MaterialButton? = ViewBindings.findChildViewById<MaterialButton>(view, R.id.confirmation_primary_action)
                            if(primaryAction != null) {
                                missingId = R.id.confirmation_secondary_action
                                var secondaryAction : MaterialButton? = ViewBindings.findChildViewById<MaterialButton>(view, R.id.confirmation_secondary_action)
                                if(secondaryAction != null) {
                                    missingId = R.id.confirmation_help_label
                                    if(ViewBindings.findChildViewById<TextView>(view, R.id.confirmation_help_label) != null) {
                                        missingId = R.id.confirmation_success_group
                                        var successGroup : ConstraintLayout? = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.confirmation_success_group)
                                        if(successGroup != null) {
                                            // The root must be a FrameLayout, because any other
                                            // type makes this cast throw ClassCastException
                                            // instead of the missing-view error.
                                            return FragmentConfirmationBinding((view as FrameLayout), primaryLabel, progressBar, primaryAction, secondaryAction, successGroup)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        var resources : Resources = view.getResources()
        // Reached only when some lookup returned null. For example, if the progress bar is absent,
        // missingId is confirmation_progress_bar and the message carries its full resource name.
        throw NullPointerException((("Missing required view with ID: ") + resources.getResourceName(missingId)))
    }

    companion object {
        /**
         * The class holds no fields, so this one instance can serve every bind call.
         */
        public val bindFunction : ConfirmationBinder = ConfirmationBinder()
    }
}
