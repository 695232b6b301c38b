/*
 * Builds the app-bar binding by hand: it inflates the app_bar layout without attaching it, finds
 * the toolbar child and wraps both in an AppBarBinding.
 */
package app.onboarding2

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.AppBarBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

internal class OnboardingBindingProvider(private val activity: OnboardingActivity) : () -> AppBarBinding {
    override fun invoke(): AppBarBinding {
        val view = activity.layoutInflater.inflate(R.layout.app_bar, null, false)
        // Fails at once, naming the toolbar's resource, if the inflated layout has no toolbar.
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
        // thrown.
        return AppBarBinding(view as ConstraintLayout, toolbar)
    }
}
