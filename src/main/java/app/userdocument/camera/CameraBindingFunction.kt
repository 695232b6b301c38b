package app.userdocument.camera

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.FragmentUserDocCameraBinding

object CameraBindingFunction : (View) -> FragmentUserDocCameraBinding {
    /**
     * Views are looked up in a fixed order, and the first one missing stops the search.
     */
    override fun invoke(view: View): FragmentUserDocCameraBinding {
        // Tracks the id of the view looked up last, for the error message
        var id = 2131362208
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362208)
        if (layout != null) {
            id = 2131362209
            val button = ViewBindings.findChildViewById<ImageButton>(view, 2131362209)
            if (button != null) {
                id = 2131362210
                val view1 = ViewBindings.findChildViewById<ImageView>(view, 2131362210)
                if (view1 != null) {
                    id = 2131362211
                    val view2 = ViewBindings.findChildViewById<ImageView>(view, 2131362211)
                    if (view2 != null) {
                        id = 2131362214
                        val view3 = ViewBindings.findChildViewById<PreviewView>(view, 2131362214)
                        if (view3 != null) {
                            id = 2131362216
                            val view4 = ViewBindings.findChildViewById<TextView>(view, 2131362216)
                            if (view4 != null) {
                                // The cast assumes the root passed in is itself a
                                // ConstraintLayout, and any other type throws ClassCastException.
                                return FragmentUserDocCameraBinding(view as ConstraintLayout, layout, button, view1, view2, view3, view4)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
