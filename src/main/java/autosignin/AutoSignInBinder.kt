/*
 * Builds a FragmentAutoSignInBinding from an inflated root. It checks that five child views exist:
 * two buttons, an icon, a description and a title. Only the root and the two buttons are passed
 * on. The lookups run in order, so the first missing id throws NullPointerException and the
 * message names only that view.
 */
package autosignin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import app.databinding.FragmentAutoSignInBinding
import com.google.android.material.button.MaterialButton

/**
 * Implements Function1 so that it can be passed wherever a View-to-binding function is expected.
 */
class AutoSignInBinder : Function1<View, FragmentAutoSignInBinding> {
    companion object {
        /**
         * This is a single shared instance; it holds no state.
         */
        val BINDER = AutoSignInBinder()
    }

    override fun invoke(view: View): FragmentAutoSignInBinding {
        val autoSignInCancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.cancel_button
                )}"
            )
        // The icon, description and title are required in the layout but not kept in the binding
        ViewBindings.findChildViewById<ImageView>(view, R.id.auth_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.auth_icon
                )}"
            )
        ViewBindings.findChildViewById<TextView>(view, R.id.auth_description)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.auth_description
                )}"
            )
        ViewBindings.findChildViewById<TextView>(view, R.id.auth_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.auth_title
                )}"
            )
        // This is the second MaterialButton; it is looked up by its own id, separately from the
        // cancel button.
        val enableAutoSignInButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.enable_auth_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.enable_auth_button
                )}"
            )
        // The argument order matters because both buttons share a type: swapping them compiles but
        // binds the wrong handlers. A root that is not a ConstraintLayout throws
        // ClassCastException.
        return FragmentAutoSignInBinding(view as ConstraintLayout, autoSignInCancelButton, enableAutoSignInButton)
    }
}
