package app.signup.flow

import android.view.View
import com.mireno.app.databinding.FragmentSignupBinding

/**
 * Bind function for the sign up fragment's view binding.
 * Binding fails with the resource name of the first missing required view.
 */
object SignUpBindingAdapter : (View) -> FragmentSignupBinding {
    /**
     * bind() throws when a required view is missing from the given root view.
     */
    override fun invoke(view: View): FragmentSignupBinding {
        return FragmentSignupBinding.bind(view)
    }
}
