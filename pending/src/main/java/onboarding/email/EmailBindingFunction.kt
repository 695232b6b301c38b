/*
 * Builds a FragmentEmailBinding from an inflated root view by looking up four required children in
 * a fixed order: the input layout, its edit text, the progress bar, then the button. Each lookup
 * runs only if the one before it succeeded. id is reassigned just before each lookup, so when a
 * lookup fails it still holds the ID of the first view that was missing.
 */
package onboarding.email

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.FragmentEmailBinding
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EmailBindingFunction : (View) -> FragmentEmailBinding {
    override fun invoke(p0: View): FragmentEmailBinding {
      var id = 2131362498
      val layout = ViewBindings.findChildViewById<TextInputLayout>(p0, id)

      if (layout != null) {
        id = 2131362499
        val text = ViewBindings.findChildViewById<TextInputEditText>(p0, id)

        if (text != null) {
          id = 2131362505
          val bar = ViewBindings.findChildViewById<EnvoyProgressBar>(p0, id)

          if (bar != null) {
            id = 2131363327
            val button = ViewBindings.findChildViewById<MaterialButton>(p0, id)

            if (button != null) {
              return FragmentEmailBinding(
                  p0 as LinearLayout,
                  layout,
                  text,
                  bar,
                  button
              )
            }
          }
        }
      }

      // Reached only when a lookup returned null, and getResourceName turns the missing view's ID
      // into a readable name. On success, the root is cast to LinearLayout without a type check.
      val resourceName = p0.resources.getResourceName(id)
      val msg = """Missing required view with ID: $resourceName"""
      throw NullPointerException(msg)
    }
}
