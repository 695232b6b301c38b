/*
 * Binds an inflated camera screen layout to its generated binding by looking up each required
 * child view by id in turn. Only when all six are found is the binding built, with the root itself
 * as its first view. The first lookup that returns null stops the chain, and that view's resource
 * name goes into a NullPointerException.
 */
package app.userdocument.camera

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocCameraBinding

object CameraBindingFunction : (View) -> FragmentUserDocCameraBinding {
    override fun invoke(view: View): FragmentUserDocCameraBinding {
        // Tracks the id of the view looked up last, for the error message
        var id = R.id.layout_2
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_2)
        if (layout != null) {
            id = R.id.button_2
            val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.button_2)
            if (button != null) {
                id = R.id.view1_2
                val view1 = ViewBindings.findChildViewById<ImageView>(view, R.id.view1_2)
                if (view1 != null) {
                    id = R.id.view2
                    val view2 = ViewBindings.findChildViewById<ImageView>(view, R.id.view2)
                    if (view2 != null) {
                        id = R.id.view3
                        val view3 = ViewBindings.findChildViewById<PreviewView>(view, R.id.view3)
                        if (view3 != null) {
                            id = R.id.view4
                            val view4 = ViewBindings.findChildViewById<TextView>(view, R.id.view4)
                            if (view4 != null) {
                                // The root must itself be a ConstraintLayout, or this cast throws
                                // ClassCastException even though every child was found.
                                return FragmentUserDocCameraBinding(view as ConstraintLayout, layout, button, view1, view2, view3, view4)
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first one found missing; for example, if
        // only view2 is absent, the message names R.id.view2.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
