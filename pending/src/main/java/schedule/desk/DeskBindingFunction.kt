/*
 * Builds a FragmentDeskBinding from an inflated root view by finding six child views by id, and
 * throws if any one is absent.
 */
package schedule.desk

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentDeskBinding
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView

internal object DeskBindingFunction : (View) -> FragmentDeskBinding {
  override fun invoke(viewRoot: View): FragmentDeskBinding {
    // id always holds the id being looked up, so when a lookup fails, the exception below names
    // that first missing view.
    var id = 2131362201
    val view = ViewBindings.findChildViewById<ItemLineTextView>(viewRoot, 2131362201)
    if (view != null) {
      id = 2131362445
      val view2 = ViewBindings.findChildViewById<ItemLineTextView>(viewRoot, 2131362445)
      if (view2 != null) {
        id = 2131362451
        val view3 = ViewBindings.findChildViewById<TextView>(viewRoot, 2131362451)
        if (view3 != null) {
          id = 2131362452
          val view4 = ViewBindings.findChildViewById<EnvoyToolbar>(viewRoot, 2131362452)
          if (view4 != null) {
            id = 2131362733
            val view5 = ViewBindings.findChildViewById<ItemLineTextView>(viewRoot, 2131362733)
            if (view5 != null) {
              id = 2131363312
              val view6 = ViewBindings.findChildViewById<ItemLineTextView>(viewRoot, 2131363312)
              if (view6 != null) {
                // The root itself must be a ConstraintLayout, and the views are passed in the
                // order they were found.
                return FragmentDeskBinding(viewRoot as ConstraintLayout, view, view2, view3, view4, view5,
                    view6)
              }
            }
          }
        }
      }
    }
    // This is reached only when a lookup returned null; getResourceName turns the stored id into a
    // readable name for the message.
    val resourceName = viewRoot.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
