/*
 * Builds the welcome screen's view binding by looking up five required child views one after
 * another and wrapping them, with the root, in FragmentUserDocWelcomeBinding. Each lookup runs
 * only when the one before it succeeded, so the first missing view ends the chain.
 */
package app.userdocument.welcome

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocWelcomeBinding
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar

object WelcomeBindingFactory : (View) -> FragmentUserDocWelcomeBinding {

  override fun invoke(view: View): FragmentUserDocWelcomeBinding {
    // id always holds the ID of the latest lookup, so after a failure it names the missing view;
    // if ed_description is absent, id stays R.id.ed_description.
    var id = R.id.continue_button
    val continueButton = ViewBindings.findChildViewById<EnvoyButton>(view, id)
    if (continueButton != null) {
      id = R.id.ed_description
      val edDescription = ViewBindings.findChildViewById<TextView>(view, id)
      if (edDescription != null) {
        id = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivIcon != null) {
          id = R.id.loading_bar
          val loadingBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, id)
          if (loadingBar != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, id)
            if (toolbar != null) {
              // The root is cast to ConstraintLayout, so a root of another type throws
              // ClassCastException.
              return FragmentUserDocWelcomeBinding(
                view as ConstraintLayout,
                continueButton,
                edDescription,
                ivIcon,
                loadingBar,
                toolbar,
              )
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null, and the resource name of that ID goes into the
    // message.
    val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name")
  }
}
