/*
 * Builds the add-profile-photo view binding from an inflated root, checking each required child by
 * id in a fixed order and failing with the first missing view's resource name. The lookups chain
 * inside let, so any missing view turns the whole expression null and drops into the throwing
 * branch.
 */
package app.ui.eventhandlers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.databinding.FragmentAddProfilePhotoBinding
import com.mireno.app.R

class AddProfilePhotoBindingFactory : (View) -> FragmentAddProfilePhotoBinding {

    override fun invoke(root: View): FragmentAddProfilePhotoBinding {
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.add_profile_photo_binding_factory
        // If this first button is missing, let never runs and missingId still holds its id.
        return ViewBindings.findChildViewById<MaterialButton>(root, R.id.add_profile_photo_binding_factory)?.let {
            missingId = R.id.add_profile_photo_binding_factory_2
            ViewBindings.findChildViewById<ImageView>(root, R.id.add_profile_photo_binding_factory_2) ?:
            return@let null
            missingId = R.id.add_profile_photo_binding_factory_3
            ViewBindings.findChildViewById<TextView>(root, R.id.add_profile_photo_binding_factory_3) ?:
            return@let null
            missingId = R.id.add_profile_photo_binding_factory_4
            ViewBindings.findChildViewById<TextView>(root, R.id.add_profile_photo_binding_factory_4) ?:
            return@let null
            missingId = R.id.second_button_2
            val secondButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.second_button_2) ?:
            return@let null
            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // rather than the missing-view error.
            FragmentAddProfilePhotoBinding(
                root as ConstraintLayout,
                it,
                secondButton
            )
        } ?:
        run {
            // Example: if the TextView add_profile_photo_binding_factory_3 is missing, missingId
            // was set to it just before that lookup, so the message names that resource.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    companion object {
        @JvmField
        val instance = AddProfilePhotoBindingFactory()
    }

}
