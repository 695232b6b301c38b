/*
 * Binds the invite confirmation layout by finding its required child views under a root view and
 * wrapping them in a FragmentBraroDorBinding. Each view is looked up only after the previous one
 * was found, and the first absent view ends the search with a NullPointerException naming its
 * resource. The shared BINDER instance serves as the (View) -> binding function.
 */
package brarodor

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentBraroDorBinding
import com.google.android.material.button.MaterialButton

class InviteConfirmationBinder : (View) -> FragmentBraroDorBinding {
    override fun invoke(rootView: View): FragmentBraroDorBinding {
        // Each lookup stores its id here before searching, so when a lookup fails this holds the
        // id of the missing view. The variable is local, so the shared binder keeps nothing
        // between calls.
        var missingId = 0

        val button = ViewBindings.findChildViewById<MaterialButton>(
            rootView,
            R.id.invite_confirmation_button_confirm
            .also { missingId = it })
        if (button != null) {
            val titleText = ViewBindings.findChildViewById<TextView>(
                rootView,
                R.id.invite_confirmation_text_title
                .also { missingId = it })
            if (titleText != null) {
                // The circle image is required in the layout but not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(
                        rootView,
                        R.id.invite_confirmation_view_circle
                        .also { missingId = it }) != null
                ) {
                    val successText = ViewBindings.findChildViewById<TextView>(
                        rootView,
                        R.id.invite_confirmation_text_successfully
                        .also { missingId = it })
                    if (successText != null) {
                        val countDetailText = ViewBindings.findChildViewById<TextView>(
                            rootView,
                            R.id.invite_confirmation_text_countDetail
                            .also { missingId = it })
                        if (countDetailText != null) {
                            val scheduleButton = ViewBindings.findChildViewById<MaterialButton>(
                                rootView,
                                R.id.invite_confirmation_button_schedule
                                .also { missingId = it })
                            if (scheduleButton != null) {
                                // The root must be a ScrollView; any other root type throws
                                // ClassCastException even when every child view was found.
                                return FragmentBraroDorBinding(
                                    rootView as ScrollView,
                                    button, titleText, successText, countDetailText, scheduleButton
                                )
                            }
                        }
                    }
                }

            }
        }
        // Reached when any required view is absent; getResourceName turns the recorded id into a
        // readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    missingId
                )
            }"
        )
    }
    companion object {
        val BINDER: InviteConfirmationBinder = InviteConfirmationBinder()
    }
}
